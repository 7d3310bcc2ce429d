/*
 * Wraps a list of any element type in a read-only field.
 */
package adapters

class ListSource(@JvmField val items: List<*>)
