/*
 * Runs the action it was built with on each refresh call.
 */
package widgets

class Refresher(private val action: () -> Unit) {
    fun refresh() = action()
}
