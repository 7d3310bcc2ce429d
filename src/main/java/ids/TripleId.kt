/*
 * An id made of three unsigned 32-bit parts: high, middle and low.
 */
package ids

class TripleId(val high: UInt, val middle: UInt, val low: UInt)
