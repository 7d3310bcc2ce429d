/*
 * An Exception with a message and an optional cause. Its static factories serve Java callers, and
 * create and fromMessage build the same error.
 */
package errors

class AdError(message: String, cause: Throwable? = null) : Exception(message, cause) {
    companion object {
        @JvmStatic
        fun create(message: String) = AdError(message)

        @JvmStatic
        fun fromMessage(message: String) = AdError(message)

        @JvmStatic
        fun fromException(message: String, cause: Throwable) = AdError(message, cause)
    }
}
