/*
 * Three priority levels; the ordinal follows declaration order, not importance.
 */
package transport

enum class Priority { DEFAULT, VERY_LOW, HIGHEST }
