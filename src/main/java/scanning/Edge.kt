package scanning

/** Scan directions: columns from the left, rows from the top, columns from the right, rows from the bottom. */
enum class Edge(@JvmField val axis: Int) { LEFT(1), TOP(0), RIGHT(1), BOTTOM(0) }
