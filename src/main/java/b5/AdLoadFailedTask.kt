/*
 * Reports a failed rewarded-video load to the app's callbacks when run.
 */
package b5

class AdLoadFailedTask(private val callback: AppCallbackHolder, private val reason: B5.LoadFailureReason?, private val kind: Int) : Runnable {
    override fun run() {
        callback.callbacks.onRewardedVideoFailedToLoad()
    }
}
