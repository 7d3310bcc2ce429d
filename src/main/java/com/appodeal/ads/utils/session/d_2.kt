package com.appodeal.ads.utils.session

import app.factory.SwitchingSupplier
import kotlinx.coroutines.flow.StateFlow

/** The session manager: the sessions state, built once on first read by the sessions interactor over the app's store. */
class d_2 {
    @JvmField var sessions: Lazy<Any?> = lazy(
        SwitchingSupplier(j_2(SessionsConfig(), SessionStorageInteractor(b5.SessionStorage(com.appodeal.ads.storage.a_2.b))), 14)
    )

    fun f(): c_2? = (sessions.value as StateFlow<*>).value as c_2?
}
