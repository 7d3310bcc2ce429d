/*
 * Marker interface that TrackSource.track returns for each track.
 */
package extractor

interface TrackResult
