package protoflags

import proto.NumberedEnum

/** [bitWidth] bits at [offset] of packed flags, holding the number of one of [values]. */
open class FlagField(@JvmField val offset: Int, @JvmField val bitWidth: Int, private val values: List<NumberedEnum>) {
    fun decode(flags: Int): Any? {
        val bits = (flags ushr offset) and ((1 shl bitWidth) - 1)
        return values.first { it.number == bits }
    }
}
