/*
 * Interface that declares only a nested LifecycleCallback marker interface.
 */
package com.appodeal.ads.modules.common.internal.context

interface ActivityProvider {
    interface LifecycleCallback
}
