/*
 * Pairs an integer color with a float tolerance for comparing against it.
 */
package scanning

class ReferenceColor(@JvmField val color: Int, @JvmField val tolerance: Float)
