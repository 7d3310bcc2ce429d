/*
 * Single-method interface whose get() returns a non-null instance of any type.
 */
package factories

interface InstanceFactory {
    fun get(): Any
}
