/*
 * Supplies the current time as a long, so callers can substitute a clock.
 */
package time

interface Clock {
    fun getTime(): Long
}
