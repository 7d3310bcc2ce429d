/*
 * Keeps back callbacks in a deque and the one in progress.
 */
package back

class BackDispatcher {
    @JvmField val callbacks: MutableCollection<BackCallback> = ArrayDeque()
    @JvmField var inProgressCallback: BackCallback? = null
}
