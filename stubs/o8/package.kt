// Stands in for kotlin.text.trim and the stdlib's CharSequence.iterator() (renamed)
package o8

object h_2 {
    @JvmStatic
    fun F0(text: CharSequence): CharSequence = text.trim()
}

class d_2(private val chars: CharSequence) : CharIterator() {
    private var index = 0

    override fun nextChar() = chars[index++]

    override fun hasNext() = index < chars.length
}
