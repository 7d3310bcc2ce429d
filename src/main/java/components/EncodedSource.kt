/*
 * Holds a raw string that may be null; no decoding happens here.
 */
package components

class EncodedSource(@JvmField val raw: String?)
