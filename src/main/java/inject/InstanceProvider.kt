/*
 * Supplies any value through get; being a fun interface, a Kotlin lambda can implement it.
 */
package inject

fun interface InstanceProvider {
    fun get(): Any?
}
