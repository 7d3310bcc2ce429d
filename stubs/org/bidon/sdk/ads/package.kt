// Stands in for the mediation SDK's ad and auction-info types.
package org.bidon.sdk.ads

class Ad(@JvmField val networkName: String?, @JvmField val price: Double)

class AuctionInfo(@JvmField val auctionId: String?, @JvmField val priceFloor: Double)
