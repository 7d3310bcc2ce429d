/*
 * Carries one integer, freeSpacePercent, and no behavior.
 */
package storage

class SpaceInfo(@JvmField val freeSpacePercent: Int)
