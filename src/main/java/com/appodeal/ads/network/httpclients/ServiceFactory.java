/*
 * Maps an integer id to one value, so a single Function0 class can serve as the initializer for
 * many lazy fields, as HttpClientLazies does with ids 0 to 2. Each call to invoke switches on the
 * id: some cases build a new object (HTTP processing states, helpers, storages, a dispatcher),
 * some return an existing singleton or lazy value, some run side effects and return Unit, and
 * cases 22 to 26 parse a debug setting. invoke keeps no cache of its own, so constructing cases
 * make a new object on every call; a Lazy wrapper is what limits them to one.
 */
package com.appodeal.ads.network.httpclients;

import X6.D_2;

import android.content.Context;

import com.appodeal.ads.AppPreferences;
import com.appodeal.ads.Segment;
import com.appodeal.ads.TestModeHelper;
import com.appodeal.ads.analytics.models.AppEvent;
import com.appodeal.ads.context.ContextHolder;
import com.appodeal.ads.initializing.InitializingHolder;
import com.appodeal.ads.modules.common.internal.service.ServiceInfo;
import com.appodeal.ads.network.IndexProvider;
import com.appodeal.ads.network.encoders.Encoder;
import com.appodeal.ads.networking.endpoint.Endpoint;
import com.appodeal.ads.networking.processors.RequestProcessor;
import com.appodeal.ads.privacy.PrivacyHelper;
import com.appodeal.ads.privacy.Regulation;
import com.appodeal.ads.regulator.shared.RegulatorHelper;
import com.appodeal.ads.segments.SegmentsHolder;
import com.appodeal.ads.services.AppodealServices;
import com.appodeal.ads.services.ServiceHelper;
import com.appodeal.ads.services.ServiceLocator;
import com.appodeal.ads.services.ua.EventManagerHolder;
import com.appodeal.ads.storage.PrefsStorage;
import com.appodeal.ads.storage.StorageHolder;
import com.appodeal.ads.targeting.TargetingHolder;
import com.appodeal.ads.targeting.TargetingService;
import com.appodeal.ads.utils.Log;
import com.appodeal.ads.utils.debug.DebugHelper;
import com.appodeal.ads.utils.debug.DebugKey;
import com.appodeal.ads.utils.session.SessionTracker;
import com.appodeal.consent.ConsentManager;

import io.sentry.Sentry;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.ThreadPoolDispatcherKt;

public final class ServiceFactory implements Function0 {
    /**
     * Set once at construction; it alone decides which branch invoke takes.
     */
    public final int id;

    public ServiceFactory(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke() {
        int id = this.id;
        Unit unit = Unit.INSTANCE;
        // Result holder for the debug-setting cases 22 to 26; it stays null unless the setting is
        // present and non-empty.
        Object parsed = null;
        switch (id) {
            case 0:
                {
                    // JSON header; the same empty list is given for both the encoder and decoder
                    // lists.
                    List contentTypes = CollectionsKt.listOf("application/json; charset=UTF-8");
                    // Each header name maps to a list of values, so one header could carry several
                    // values.
                    Map headers = MapsKt.mapOf(new Pair("Content-Type", contentTypes));
                    List emptyList = CollectionsKt.emptyList();
                    return new ProcessingState(headers, emptyList, emptyList);
                }
            case 1:
                {
                    List contentTypes = CollectionsKt.listOf("text/plain; charset=UTF-8");
                    Map headers = MapsKt.mapOf(new Pair("Content-Type", contentTypes));
                    Object[] encoders = new Object[2];
                    // The assignment fills slot 0 and also keeps protobuf in first, so the encoder
                    // list is [protobuf, text] while the decoder list is [protobuf].
                    Encoder first = (Encoder) (encoders[0] = Encoder.protobuf);
                    encoders[1] = Encoder.text;
                    List onEncoders = CollectionsKt.listOf(encoders);
                    List onDecoders = CollectionsKt.listOf(first);
                    return new ProcessingState(headers, onEncoders, onDecoders);
                }
            case 2:
                {
                    List contentTypes = CollectionsKt.listOf("application/x-protobuf");
                    Map headers = MapsKt.mapOf(new Pair("Content-Type", contentTypes));
                    // One protobuf value serves both lists, so this client encodes and decodes
                    // with protobuf alone.
                    Encoder protobuf = Encoder.protobuf;
                    List onEncoders = CollectionsKt.listOf(protobuf);
                    List onDecoders = CollectionsKt.listOf(protobuf);
                    return new ProcessingState(headers, onEncoders, onDecoders);
                }
            case 3:
                return new Endpoint();
            case 4:
                {
                    // Reading the lazy value creates the index provider on its first use, so
                    // building a RequestProcessor can trigger that setup.
                    IndexProvider indexProvider = (IndexProvider) Endpoint.indexProviderLazy.getValue();
                    ContextHolder contextHolder = ContextHolder.instance;
                    EventManagerHolder eventManager = EventManagerHolder.instance;
                    TargetingHolder targetingParams = TargetingHolder.instance;
                    PrivacyHelper privacyHelper = new PrivacyHelper();
                    return new RequestProcessor(indexProvider, contextHolder, eventManager, targetingParams, privacyHelper);
                }
            case 5:
                {
                    // ContextHolder.instance.application must already be set; if it is null, this
                    // line throws NullPointerException.
                    Context applicationContext = ContextHolder.instance.application.getApplicationContext();
                    StorageHolder storage = StorageHolder.instance;
                    return new AppPreferences(applicationContext, storage);
                }
            case 6:
                return D_2.d(io.sentry.config.a_2.Z(Regulation.COPPA));
            case 7:
                // Each pair links a consent-standard name to a fixed string, e.g. IAB_TCF_V2.2
                // with IABTCF_.
                return new Pair[]{new Pair("IAB_TCF_V1.1", "IABConsent_"), new Pair("IAB_TCF_V2.2", "IABTCF_"),
                        new Pair("IAB_US_PRIVACY", "IABUSPrivacy_String")};
            case 8:
                return new RegulatorHelper();
            case 9:
                return ContextHolder.instance;
            case 10:
                {
                    // This case runs only side effects: test mode is reset, every segment in
                    // SegmentsHolder.segments is flagged for reload, and Unit is returned.
                    TestModeHelper.reset();
                    Iterator iterator = SegmentsHolder.segments.iterator();
                    while (iterator.hasNext()) {
                        ((Segment) iterator.next()).state.reloadRequired = true;
                    }
                    return unit;
                }
            case 11:
                {
                    // The value is not used; only the static field is read
                    Lazy segmentsLazy = SegmentsHolder.segmentsLazy;
                    return unit;
                }
            case 12:
                return new ServiceHelper();
            case 13:
                // Cases 13 and 14 return the same shared AppodealServices from ServiceLocator,
                // while case 15 builds a fresh one on each call.
                return (AppodealServices) ServiceLocator.servicesLazy.getValue();
            case 14:
                return (AppodealServices) ServiceLocator.servicesLazy.getValue();
            case 15:
                return new AppodealServices();
            case 16:
                {
                    // The enabled flag comes from Sentry.f(); the name and version strings are
                    // fixed.
                    boolean enabled = Sentry.f();
                    return new ServiceInfo("sentry_analytics", "8.44.1", "0", enabled);
                }
            case 17:
                // Each call creates another single-thread dispatcher named shared_prefs, whose
                // thread lives until the context is closed.
                return ThreadPoolDispatcherKt.newSingleThreadContext("shared_prefs");
            case 18:
                return new PrefsStorage();
            case 19:
                {
                    InitializingHolder initializing = InitializingHolder.instance;
                    // SupervisorJob keeps one failing child from cancelling the others; work runs
                    // on the main dispatcher under the name ApdTargetingParams.
                    CoroutineScope scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain()).plus(new CoroutineName("ApdTargetingParams")));
                    return new TargetingService(initializing, scope);
                }
            case 20:
                return StorageHolder.instance;
            case 21:
                return SessionTracker.instance;
            case 22:
                {
                    String value = DebugHelper.get(DebugKey.REPORT);
                    // A missing or empty value gives null; otherwise parseBoolean returns true
                    // only for "true" in any letter case, so "TRUE" gives true and "yes" or "1"
                    // gives false. Cases 23 and 24 follow the same steps.
                    if (value != null) {
                        if (value.length() <= 0) {
                            value = null;
                        }
                        if (value != null) {
                            parsed = Boolean.parseBoolean(value);
                        }
                    }
                    return parsed;
                }
            case 23:
                {
                    // Same parsing as case 22, applied to the test-mode setting.
                    String value = DebugHelper.get(DebugKey.TEST_MODE);
                    if (value != null) {
                        if (value.length() <= 0) {
                            value = null;
                        }
                        if (value != null) {
                            parsed = Boolean.parseBoolean(value);
                        }
                    }
                    return parsed;
                }
            case 24:
                {
                    // Same parsing as case 22, applied to the test-activity setting.
                    String value = DebugHelper.get(DebugKey.TEST_ACTIVITY);
                    if (value != null) {
                        if (value.length() <= 0) {
                            value = null;
                        }
                        if (value != null) {
                            parsed = Boolean.parseBoolean(value);
                        }
                    }
                    return parsed;
                }
            // A missing or empty value gives null. Whitespace-only text is not empty, so it still
            // reaches trim.
            case 25:
                {
                    String value = DebugHelper.get(DebugKey.HOST_URL);
                    if (value != null) {
                        if (value.length() <= 0) {
                            value = null;
                        }
                        if (value != null) {
                            // Whitespace-only text trims to an empty string rather than null; "
                            // host " becomes "host".
                            parsed = StringsKt.trim((CharSequence) value).toString();
                        }
                    }
                    return parsed;
                }
            case 26:
                {
                    String value = DebugHelper.get(DebugKey.LOG_LEVEL);
                    if (value != null) {
                        if (value.length() <= 0) {
                            value = null;
                        }
                        if (value != null) {
                            // valueOf needs an exact, case-sensitive constant name and gets
                            // untrimmed text, so a value with spaces or the wrong case throws
                            // IllegalArgumentException instead of giving null.
                            parsed = Log.LogLevel.valueOf(value);
                        }
                    }
                    return parsed;
                }
            case 27:
                return AppEvent.MemoryWarning.INSTANCE;
            case 28:
                // Cases 27 and 28 both return the same MemoryWarning singleton.
                return AppEvent.MemoryWarning.INSTANCE;
            default:
                // Reached by every id outside 0 to 28, including negative ones, e.g. 29 or -1.
                return ConsentManager.getInstance();
        }
    }
}
