/*
 * Picks one 8-bit channel out of a packed color int; for example, 0x336699 gives red 0x33, green
 * 0x66 and blue 0x99.
 */
package imaging

object ColorMath {
    fun red(color: Int) = (color shr 16) and 0xFF
    fun green(color: Int) = (color shr 8) and 0xFF
    fun blue(color: Int) = color and 0xFF
}
