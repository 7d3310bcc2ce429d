/*
 * An empty class, handed to TrackSource.onTrackEvent.
 */
package extractor

class TrackEvent
