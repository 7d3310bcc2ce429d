/*
 * A TrackResult with no members or behavior of its own.
 */
package extractor

class DiscardingTrackResult : TrackResult
