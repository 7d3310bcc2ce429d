/*
 * Declares PlaybackConfig, an empty class with no fields or methods.
 */
package playback

class PlaybackConfig
