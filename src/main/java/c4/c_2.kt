/*
 * Generic interface with one method returning a value of type T.
 */
package c4

interface c_2<T> {
    fun get(): T
}
