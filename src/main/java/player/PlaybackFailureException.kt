/*
 * Exception type that message targets declare they may throw; it carries only a text message.
 */
package player

class PlaybackFailureException(message: String) : Exception(message)
