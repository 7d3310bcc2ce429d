/*
 * Holds one immutable integer, exposed as a plain Java field.
 */
package C7

class t_2(@JvmField val kind: Int)
