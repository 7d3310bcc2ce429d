/*
 * Holds a single fixed integer index in a public field.
 */
package app.mraid

class IndexedComponent(@JvmField val index: Int)
