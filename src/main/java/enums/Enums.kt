package enums

/** Enum values stored as ints are ordinal + 1. */
object Enums {
    fun ordinal(value: Int): Int = value - 1
}
