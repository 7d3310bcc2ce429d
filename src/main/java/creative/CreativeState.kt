/*
 * Holds the items list it is given; the element type is not fixed.
 */
package creative

class CreativeState(@JvmField val items: List<*>)
