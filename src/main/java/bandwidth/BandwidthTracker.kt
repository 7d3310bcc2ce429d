/*
 * Keeps a bandwidth meter's mutable state in public fields and routes two callbacks: the
 * initial-estimate lambda for a network type and the sample sink.
 */
package bandwidth

import android.content.Context

/** Bitrate estimate of the current network, sampled in windows and reported to [onSample]. */
class BandwidthTracker(
    @JvmField var context: Context?,
    @JvmField var resetOnNetworkChange: Boolean,
    private val initialEstimates: (countryCode: String?, networkType: Int) -> Long,
    private val onSample: (elapsedMs: Int, bytes: Long, bitrateEstimate: Long) -> Unit
) {
    @JvmField var networkType = 0
    @JvmField var countryCode: String? = null
    @JvmField var bitrateEstimate = 0L
    @JvmField var streamCount = 0
    @JvmField var sampleStartTimeMs = 0L
    @JvmField var sampleBytes = 0L
    @JvmField var totalBytes = 0L
    @JvmField var totalElapsedMs = 0L
    @JvmField var percentile = WeightedSamples()

    /**
     * Uses the countryCode field as it stands, so a null code reaches the lambda unless it is set
     * first.
     */
    fun initialEstimate(networkType: Int) = initialEstimates(countryCode, networkType)

    fun reportSample(elapsedMs: Int, bytes: Long, bitrateEstimate: Long) = onSample(elapsedMs, bytes, bitrateEstimate)
}
