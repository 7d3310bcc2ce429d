package errors

class AdError(message: String) : Exception(message) {
    companion object {
        @JvmStatic
        fun create(message: String) = AdError(message)
    }
}
