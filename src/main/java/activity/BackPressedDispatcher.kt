package activity

import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher

/** Runs [onBack] when the linked system channel reports a back press. */
class BackPressedDispatcher(private val onBack: Runnable) {
    private val callback = OnBackInvokedCallback { onBack.run() }

    fun setInvoker(invoker: OnBackInvokedDispatcher) =
        invoker.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, callback)
}
