/*
 * Single-method interface mapping one Long time value to another.
 */
package extractor

interface TrackRecord {
    fun mapTime(timeUs: Long): Long
}
