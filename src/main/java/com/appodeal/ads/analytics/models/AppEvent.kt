/*
 * A closed set of five singleton events covering app pause and resume, ad view attach and detach,
 * and memory warnings.
 */
package com.appodeal.ads.analytics.models

sealed class AppEvent {
    object Pause : AppEvent()
    object Resume : AppEvent()
    object AdViewAttach : AppEvent()
    object AdViewDetach : AppEvent()
    object MemoryWarning : AppEvent()
}
