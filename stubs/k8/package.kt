// Thin piece for the iterator of the stdlib's single-element sequenceOf (renamed).
package k8

class h_2(private val element: Any?, private val kind: Int) : Iterator<Any?> {
    private var hasNext = true

    override fun hasNext() = hasNext

    override fun next(): Any? {
        if (!hasNext) throw NoSuchElementException()
        hasNext = false
        return element
    }
}
