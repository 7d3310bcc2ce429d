package measurement

/** Indexed by a device category's ordinal: 1 marks a category without an output device (TV). */
object DeviceCategoryMap {
    @JvmField
    val table = intArrayOf(1, 2, 3)
}
