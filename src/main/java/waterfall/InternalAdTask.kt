package waterfall

/** Kind 0 marks the ad as loading. */
class InternalAdTask(private val ad: InternalAd, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 0) ad.state = 1
    }
}
