/*
 * For kind 0, tells the controller its ad expired; other kinds do nothing.
 */
package app.bridge

class AdRunnable(private val controller: AdViewController, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 0) controller.notifyAdExpired()
    }
}
