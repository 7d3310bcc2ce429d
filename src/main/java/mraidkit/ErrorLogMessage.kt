/*
 * Lazy log text joining the failing URL, the description and the error code with slashes.
 */
package mraidkit

class ErrorLogMessage(private val failingUrl: String?, private val description: String?, private val errorCode: Int) :
    () -> String {
    override fun invoke() = "onError: $failingUrl / $description / $errorCode"
}
