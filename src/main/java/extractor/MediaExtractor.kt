/*
 * Marker interface with no members.
 */
package extractor

interface MediaExtractor
