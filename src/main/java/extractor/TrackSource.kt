/*
 * Hands out a TrackResult per id and type, takes events, and is told when tracks end.
 */
package extractor

interface TrackSource {
    fun track(id: Int, type: Int): TrackResult
    fun endTracks()
    fun onTrackEvent(event: TrackEvent)
}
