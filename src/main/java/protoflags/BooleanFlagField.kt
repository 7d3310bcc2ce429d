/*
 * A one-bit flag field at the given offset, built with no values.
 */
package protoflags

class BooleanFlagField(offset: Int) : FlagField(offset, 1, emptyList())
