package com.appodeal.ads.services

import com.appodeal.ads.bidon.BidonLazyHolder
import com.appodeal.ads.context.ContextHolder
import com.appodeal.ads.context.ContextLazyHolder
import com.appodeal.ads.context.ContextLazyHolderTwo
import com.appodeal.ads.nativead.downloader.DownloaderLazyHolder
import com.appodeal.ads.network.httpclients.HttpClientLazies
import com.appodeal.ads.networking.processors.NetworkProcessors
import com.appodeal.ads.regulator.shared.RegulatorSharedProcessors
import com.appodeal.ads.services.ua.EventManagerHolder
import kotlinx.coroutines.CoroutineName
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// The lazy holders make their product once; ServiceLocator's three give one AppodealServices
@RunWith(RobolectricTestRunner::class)
class ServiceLocatorTest {
    @Test
    fun holdersMakeTheirProductOnce() {
        ContextHolder.instance.application = RuntimeEnvironment.getApplication()
        val holders = listOf(BidonLazyHolder.bidonHelper, ContextLazyHolder.contextHelper, ContextLazyHolderTwo.contextSecondaryHelper,
            DownloaderLazyHolder.downloaderHelper, HttpClientLazies.jsonClientLazy, HttpClientLazies.plainTextClientLazy,
            HttpClientLazies.protobufClientLazy, NetworkProcessors.processor, RegulatorSharedProcessors.processor,
            ServicesProcessors.processor, ServiceLocator.appodealServices)
        holders.forEach { assertSame(it.value, it.value) }
        assertEquals(1, listOf(ServiceLocator.appodealServices, ServiceLocator.secondaryService, ServiceLocator.tertiaryService)
            .map { it.value }.distinct().size)
        val manager = EventManagerHolder.instance.eventManager
        assertSame(ServiceLocator.appodealServices.value, manager.services)
        assertEquals(CoroutineName("ApdServicesEventManager"), manager.scope.coroutineContext[CoroutineName])
    }
}
