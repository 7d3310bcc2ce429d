/*
 * Pairs a channel method name with its untyped arguments.
 */
package channel

class ChannelCall(@JvmField val method: String, @JvmField val arguments: Any?)
