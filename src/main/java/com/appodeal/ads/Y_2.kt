/*
 * Holds one shared AtomicBoolean, initially false, for atomic reads and updates across threads.
 */
package com.appodeal.ads

import java.util.concurrent.atomic.AtomicBoolean

object Y_2 {
    @JvmField val f = AtomicBoolean(false)
}
