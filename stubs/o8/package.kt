// Stands in for kotlin.text.trim, isBlank and the stdlib's CharSequence.iterator() (renamed)
package o8

object h_2 {
    @JvmStatic
    fun F0(text: CharSequence): CharSequence = text.trim()

    @JvmStatic
    fun j0(text: CharSequence) = text.isBlank()
}

class d_2(private val chars: CharSequence) : CharIterator() {
    private var index = 0

    override fun nextChar() = chars[index++]

    override fun hasNext() = index < chars.length
}
