/*
 * Returns an enum constant's zero-based position in declaration order.
 */
package enums

object EnumOrdinals {
    fun ordinalOf(value: Enum<*>) = value.ordinal
}
