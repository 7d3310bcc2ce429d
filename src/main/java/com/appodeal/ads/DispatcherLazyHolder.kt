/*
 * Holds a networking dispatcher that a ComponentFactory initializer creates on first access.
 */
package com.appodeal.ads

import app.mraid.ComponentFactory

object DispatcherLazyHolder {
    @JvmField
    val networkingDispatcher = lazy(ComponentFactory(14))
}
