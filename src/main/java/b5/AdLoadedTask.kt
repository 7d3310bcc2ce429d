/*
 * Reports a loaded rewarded video and its precache flag to the app.
 */
package b5

class AdLoadedTask(private val callback: AppCallbackHolder, private val kind: Int) : Runnable {
    override fun run() {
        callback.callbacks.onRewardedVideoLoaded(callback.isPrecache)
    }
}
