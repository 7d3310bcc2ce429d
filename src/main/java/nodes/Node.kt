/*
 * Wraps one value of any type, which may be null.
 */
package nodes

class Node(@JvmField val value: Any?)
