/*
 * Runs the action only for a non-null value and ignores null.
 */
package common

object Callbacks {
    fun <T> ifPresent(value: T?, action: (T) -> Unit) {
        if (value != null) action(value)
    }
}
