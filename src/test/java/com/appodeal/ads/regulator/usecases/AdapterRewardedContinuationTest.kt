/*
 * Runs both use cases of MintegralRewardedAdapter against a NetworkService built on client 0 and
 * an echo server. It checks the value each use case resumes the Outcome with.
 */
package com.appodeal.ads.regulator.usecases

import app.service.NetworkService
import com.appodeal.ads.adapters.mintegral.rewarded.MintegralRewardedAdapter
import com.appodeal.ads.network.httpclients.*
import org.junit.Assert.assertEquals
import org.junit.Test
import testutil.*

// Both use cases go down their frames (adapter, use case, service, request) and back up
class AdapterRewardedContinuationTest {
    @Test
    fun useCasesResumeThroughEveryFrame() {
        val service = NetworkService(ServiceFactory(0).invoke() as ProcessingState, echoServer()) { String(it) }
        val adapter = MintegralRewardedAdapter(service, X3.RegulatorUseCase(service))
        val o = Outcome()
        adapter.executeNetworkUseCase(o.plain)
        assertEquals(D6.k_2("application/json; charset=UTF-8 "), o.get())
        // The regulator use case gets true as its second argument and expects a response different
        // from the network use case.
        adapter.executeRegulatorUseCase(null, true, null, null, o.plain)
        assertEquals(D6.k_2("application/json; charset=UTF-8 }eurt:\"rpdg\"{"), o.get())
    }
}
