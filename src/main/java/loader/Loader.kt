/*
 * Starts loading a media source and reports the outcome to a Callback.
 */
package loader

import source.MediaSource

interface Loader {
    fun startLoading(mediaSource: MediaSource, mediaSourceHolder: Any, callback: Callback)
}
