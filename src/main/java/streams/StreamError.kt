/*
 * Wraps one Throwable as a plain value object.
 */
package streams

class StreamError(@JvmField val error: Throwable)
