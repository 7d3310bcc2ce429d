/*
 * Receives a successful result of any type, including null.
 */
package results

interface CallResult {
    fun success(result: Any?)
}
