/*
 * Back callback state: copy-on-write cancellables and an optional enabled-change hook.
 */
package back

import java.util.concurrent.CopyOnWriteArrayList

open class BackCallback {
    @JvmField val cancellables: MutableCollection<Any> = CopyOnWriteArrayList()
    @JvmField var enabledChangedCallback: (() -> Unit)? = null
}
