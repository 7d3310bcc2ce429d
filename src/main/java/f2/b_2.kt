/*
 * Holds a single int, kind, as a Java field.
 */
package f2

class b_2(@JvmField val kind: Int)
