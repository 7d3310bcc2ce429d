/*
 * Holds one nullable object of any type in a read-only field.
 */
package ads

class AdHolder(@JvmField val content: Any?)
