/*
 * Holds three nullable values of any type as Java fields.
 */
package holder

class ObjectHolder(@JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?)
