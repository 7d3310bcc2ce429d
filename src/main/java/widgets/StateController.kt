/*
 * Passes each update call, together with its animate flag, to the function given at construction.
 */
package widgets

class StateController(private val apply: (animate: Boolean) -> Unit) {
    fun update(animate: Boolean) = apply(animate)
}
