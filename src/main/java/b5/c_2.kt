package b5

class c_2(private val callback: h_2, private val reason: B5.B_2?, private val kind: Int) : Runnable {
    override fun run() {
        callback.b.onRewardedVideoFailedToLoad()
    }
}
