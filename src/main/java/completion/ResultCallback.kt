/*
 * A no-argument callback that is run when some work completes.
 */
package completion

fun interface ResultCallback {
    fun onComplete()
}
