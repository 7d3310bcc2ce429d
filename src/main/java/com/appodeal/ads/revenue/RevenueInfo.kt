/*
 * One revenue amount and its currency; trackRevenue posts it to the services.
 */
package com.appodeal.ads.revenue

data class RevenueInfo(val revenue: Double, val currency: String)
