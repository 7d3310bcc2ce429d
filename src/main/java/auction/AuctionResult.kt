package auction

/** The auction an exchange ad won: its price and the demand source that bid it. */
class AuctionResult(@JvmField val price: Double, @JvmField val demandSource: String?)
