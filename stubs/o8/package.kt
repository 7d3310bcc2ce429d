// Stands in for kotlin.text.trim
package o8

object h_2 {
    @JvmStatic
    fun F0(text: CharSequence): CharSequence = text.trim()
}
