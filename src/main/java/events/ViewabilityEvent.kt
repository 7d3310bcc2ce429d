/*
 * A named value whose toString() returns exactly that name.
 */
package events

class ViewabilityEvent(private val name: String) {
    override fun toString() = name
}
