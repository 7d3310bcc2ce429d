/*
 * Declares a lock and unlock pair for implementers to provide.
 */
package app.ads

interface Lockable {
    fun lock()
    fun unlock()
}
