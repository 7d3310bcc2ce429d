/*
 * An Exception with only a message; create is its static factory for Java callers.
 */
package mraiderrors

class MraidError(message: String) : Exception(message) {
    companion object {
        @JvmStatic
        fun create(message: String) = MraidError(message)
    }
}
