/*
 * Single-method interface whose get() returns a non-null instance of any type.
 */
package di

interface InstanceProvider {
    fun get(): Any
}
