package widgets

object ActionTypeMapping {
    /** By DialogAction.Type ordinal: 1 opens the link, 2 copies the value. */
    @JvmField val TABLE = intArrayOf(0, 1, 2)
}
