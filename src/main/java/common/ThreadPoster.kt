/*
 * Posts tasks to the handler it was given and returns whether posting succeeded.
 */
package common

import android.os.Handler

class ThreadPoster(private val handler: Handler) {
    fun post(task: Runnable) = handler.post(task)
}
