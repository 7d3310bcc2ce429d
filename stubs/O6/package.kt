// Thin piece for the iterator of the stdlib's BufferedReader.lineSequence (renamed).
package O6

import java.io.BufferedReader

class j_2(private val owner: app.factory.SwitchingIterable) : Iterator<String> {
    private var nextValue: String? = null
    private var done = false

    override fun hasNext(): Boolean {
        if (nextValue == null && !done) {
            nextValue = (owner.value as BufferedReader).readLine()
            if (nextValue == null) done = true
        }
        return nextValue != null
    }

    override fun next(): String {
        if (!hasNext()) throw NoSuchElementException()
        return nextValue!!.also { nextValue = null }
    }
}
