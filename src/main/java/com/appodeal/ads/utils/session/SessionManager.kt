package com.appodeal.ads.utils.session

import app.factory.SwitchingSupplier
import kotlinx.coroutines.flow.StateFlow

/** The session manager: the sessions state, built once on first read by the sessions interactor over the app's store. */
class SessionManager {
    @JvmField var sessions: Lazy<Any?> = lazy(
        SwitchingSupplier(SessionsInteractor(SessionsConfig(), SessionStorageInteractor(b5.SessionStorage(com.appodeal.ads.storage.KeyValueStorage.instance))), 14)
    )

    fun currentState(): SessionState? = (sessions.value as StateFlow<*>).value as SessionState?
}
