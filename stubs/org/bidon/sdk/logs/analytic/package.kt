// Stands in for the mediation SDK's paid-revenue value.
package org.bidon.sdk.logs.analytic

class AdValue(@JvmField val adRevenue: Double, @JvmField val currency: String)
