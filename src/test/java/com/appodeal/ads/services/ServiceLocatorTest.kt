package com.appodeal.ads.services

import com.appodeal.ads.bidon.BidonLazyHolder
import com.appodeal.ads.context.*
import com.appodeal.ads.nativead.downloader.DownloaderLazyHolder
import com.appodeal.ads.network.httpclients.HttpClientLazies
import com.appodeal.ads.networking.processors.NetworkProcessors
import com.appodeal.ads.regulator.shared.RegulatorSharedProcessors
import com.appodeal.ads.services.ua.EventManagerHolder
import kotlinx.coroutines.CoroutineName
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*

@RunWith(RobolectricTestRunner::class)
class ServiceLocatorTest {
    @Test
    fun holdersMakeTheirProductOnce() {
        ContextHolder.instance.application = RuntimeEnvironment.getApplication()
        listOf(HttpClientLazies.jsonClientLazy, HttpClientLazies.plainTextClientLazy, HttpClientLazies.protobufClientLazy, BidonLazyHolder.bidonHelper,
            ContextLazyHolder.contextHelper, ContextLazyHolderTwo.contextSecondaryHelper, DownloaderLazyHolder.downloaderHelper,
            NetworkProcessors.processor, RegulatorSharedProcessors.processor, ServicesProcessors.processor)
            .forEach { assertSame(it.value, it.value) }
        val services = listOf(ServiceLocator.appodealServices, ServiceLocator.secondaryService, ServiceLocator.tertiaryService).map { it.value }
        val manager = EventManagerHolder.instance.eventManager
        assertEquals(listOf(manager.services), services.distinct())
        assertEquals(CoroutineName("ApdServicesEventManager"), manager.scope.coroutineContext[CoroutineName])
    }
}
