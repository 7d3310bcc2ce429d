/*
 * Declares one method that reports a serial name for a type.
 */
package app.serialization

interface Descriptor {
    fun serialName(): String
}
