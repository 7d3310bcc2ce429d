package b5

class a_2(private val callback: h_2, private val kind: Int) : Runnable {
    override fun run() {
        callback.b.onRewardedVideoLoaded(callback.c)
    }
}
