package B5

/** Why an ad failed to load; its text goes into the load-failure log line. */
class LoadFailureReason(private val description: String) {
    override fun toString() = description
}
