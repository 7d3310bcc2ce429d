/*
 * Shared activity reference plus a thread-safe copy-on-write list of lines to show.
 */
package com.appodeal.ads

import java.util.concurrent.CopyOnWriteArrayList

object TestActivityHolder {
    @JvmField var activity: TestActivity? = null
    @JvmField val lines = CopyOnWriteArrayList<String>()
}
