package common

/** What one detection algorithm answered for an image, and how long it took in ms. */
data class DetectionResult(val detected: Boolean, val algorithmName: String, val duration: Long)
