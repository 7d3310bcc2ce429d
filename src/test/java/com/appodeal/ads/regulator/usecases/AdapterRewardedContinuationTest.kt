package com.appodeal.ads.regulator.usecases

import app.service.NetworkService
import com.appodeal.ads.adapters.mintegral.rewarded.MintegralRewardedAdapter
import com.appodeal.ads.network.NetworkResponseHandler
import com.appodeal.ads.network.httpclients.ProcessingState
import com.appodeal.ads.network.httpclients.ServiceFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import testutil.Outcome
import testutil.echoServer

// Each use case goes down its chain of frames (adapter, use case, service, request) and comes back up
class AdapterRewardedContinuationTest {
    @Test
    fun useCasesResumeThroughEveryFrame() {
        val (server, url) = echoServer()
        val service = NetworkService(ServiceFactory(0).invoke() as ProcessingState, url, NetworkResponseHandler { String(it) })
        val adapter = MintegralRewardedAdapter(service, X3.A(service))
        val o = Outcome()
        adapter.executeNetworkUseCase(o.frame)
        assertEquals(D6.k_2("application/json; charset=UTF-8 ad"), o.get())
        adapter.executeRegulatorUseCase(null, true, null, null, o.frame)
        assertEquals(D6.k_2("application/json; charset=UTF-8 }eurt:\"rpdg\"{"), o.get())
        server.stop(0)
    }
}
