/*
 * Supplies any value through get; as a plain interface, Kotlin needs an object to implement it,
 * not a lambda.
 */
package inject

interface Provider {
    fun get(): Any?
}
