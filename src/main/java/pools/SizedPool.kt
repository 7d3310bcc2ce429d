package pools

/** A pool bounded to size entries. */
class SizedPool(@JvmField val size: Int)
