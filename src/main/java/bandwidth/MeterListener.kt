/*
 * Holds the bandwidth tracker it was created with.
 */
package bandwidth

class MeterListener(@JvmField val meter: BandwidthTracker)
