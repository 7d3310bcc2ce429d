/*
 * Declares one source of a time value as a long.
 */
package clock

interface TimeSource {
    fun getTime(): Long
}
