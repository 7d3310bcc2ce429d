package privacy

data class DataRestrictionRules(
    @JvmField val userInfo: DataAction,
    @JvmField val deviceInfo: DataAction,
    @JvmField val geoPosition: DataAction,
    @JvmField val appInfo: DataAction,
    @JvmField val advertisingId: DataAction
) {
    /** Bit i set drops field i (in constructor order); a clear bit passes it. */
    constructor(mask: Int) : this(of(mask, 0), of(mask, 1), of(mask, 2), of(mask, 3), of(mask, 4))

    private companion object {
        fun of(mask: Int, bit: Int) = if (mask shr bit and 1 == 1) DataAction.DROP else DataAction.PASS
    }
}
