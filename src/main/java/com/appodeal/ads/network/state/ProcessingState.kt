/*
 * Holds connection listeners in a copy-on-write set: duplicates are dropped, and iteration is
 * unaffected by concurrent adds.
 */
package com.appodeal.ads.network.state

import com.appodeal.ads.network.NetworkStateObserver
import java.util.concurrent.CopyOnWriteArraySet

class ProcessingState : NetworkStateObserver {
    @JvmField
    val listeners = CopyOnWriteArraySet<NetworkStateObserver.ConnectionListener>()
}
