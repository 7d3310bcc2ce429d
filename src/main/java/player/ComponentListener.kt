/*
 * Wraps one PlayerCore, exposed as a field, with no behavior of its own.
 */
package player

class ComponentListener(@JvmField val player: PlayerCore)
