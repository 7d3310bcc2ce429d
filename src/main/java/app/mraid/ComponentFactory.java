/*
 * Builds one of a fixed set of SDK objects on demand: the integer passed to the constructor
 * chooses the branch of invoke(), so each factory instance always yields the same kind of product.
 * Some branches create a fresh object on each call, some hand back shared INSTANCE or instance
 * values, and several wrap a dispatcher in a new coroutine scope.
 */
package app.mraid;

import com.appodeal.ads.A;
import com.appodeal.ads.AppodealPackageAddedReceiver;
import com.appodeal.ads.D_2;
import com.appodeal.ads.DispatcherLazyHolder;
import com.appodeal.ads.E0_2;
import com.appodeal.ads.E2_2;
import com.appodeal.ads.F0_2;
import com.appodeal.ads.K1;
import com.appodeal.ads.M2_2;
import com.appodeal.ads.X0_2;
import com.appodeal.ads.X2_2;
import com.appodeal.ads.analytics.models.AppEvent;
import com.appodeal.ads.analytics.models.PublicApiEvent;
import com.appodeal.ads.b0_2;
import com.appodeal.ads.ext.JsonObjectBuilderKt;
import com.appodeal.ads.modules.common.internal.adtype.AdType;
import com.appodeal.ads.modules.common.internal.domain.ParsePriceUseCase;
import com.appodeal.ads.regulator.Regulator;
import com.appodeal.ads.s_2;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.coroutines.ThreadPoolDispatcherKt;

public final class ComponentFactory implements Function0<Object> {

    /**
     * Read on every invoke(); values 0 to 28 pick a listed case, and any other value, negatives
     * included, falls to the default branch.
     */
    public final int type;

    public ComponentFactory(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke() {
        switch (type) {

            case 0: return new IndexedComponent(0);

            case 1: return AppodealPackageAddedReceiver.a();

            case 2: return PublicApiEvent.SdkApiInitialized.INSTANCE;

            case 3: return new K1();

            // The list always holds these five entries in this order, each taken from its own a()
            // call.
            case 4: return CollectionsKt.listOf(new s_2[]{E2_2.a(), A.a(), X0_2.a(), X2_2.a(), M2_2.a()});

            case 5: {
                // Main-dispatcher scope with no CoroutineName, unlike the named main scopes of
                // cases 18 and 25.
                return CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());
            }

            case 6: return new ParsePriceUseCase();

            case 7: return new F0_2();

            case 8: return new com.appodeal.ads.utils.c_2();

            case 9: return new b0_2();

            case 10: return new Regulator(com.appodeal.ads.context.ContextProvider.instance);

            case 11: return com.appodeal.ads.storage.KeyValueStorage.instance;

            // Cases 12 and 13 both cast the value of E0_2.c to the storage c_2 type; if that value
            // is of another type, the cast throws ClassCastException here, inside invoke().
            case 12: return new com.appodeal.ads.privacy.b_2((com.appodeal.ads.storage.c_2) E0_2.c.getValue());

            case 13: return new com.appodeal.ads.networking.cache.c_2((com.appodeal.ads.storage.c_2) E0_2.c.getValue());

            // Each call creates a new dispatcher backed by its own thread named "networking", and
            // that thread stays alive until the caller closes the dispatcher.
            case 14: return ThreadPoolDispatcherKt.newSingleThreadContext("networking");

            // Unlike case 14, this reuses the one dispatcher held in DispatcherLazyHolder, so
            // every scope built here runs on that same dispatcher.
            case 15: return CoroutineScopeKt.CoroutineScope((ExecutorCoroutineDispatcher) DispatcherLazyHolder.networkingDispatcher.getValue());

            // Cases 16 and 17 differ only in their label string; both pass a null AdType.
            case 16: return new com.appodeal.ads.analytics.breadcrumbs.b_2((AdType) null, "initRequest");

            case 17: return new com.appodeal.ads.analytics.breadcrumbs.b_2((AdType) null, "configRequest");

            case 18: {
                // Cases 18 and 25 share a dispatcher but carry different context names. Case 19
                // uses the same name on the IO dispatcher instead.
                return CoroutineScopeKt.CoroutineScope(Dispatchers.getMain().plus(new CoroutineName("ApdIabAdapter")));
            }

            case 19: {
                return CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(new CoroutineName("ApdIabAdapter")));
            }

            case 20: return new com.appodeal.ads.bidon.b_2();

            case 21: return new com.appodeal.ads.context.c_2(com.appodeal.ads.context.ContextProvider.instance);

            case 22: return new com.appodeal.ads.context.j_2();

            case 23: return AppEvent.Pause.INSTANCE;

            case 24: return AppEvent.Resume.INSTANCE;

            case 25: {
                return CoroutineScopeKt.CoroutineScope(Dispatchers.getMain().plus(new CoroutineName("ApdRequestCallbacks")));
            }

            case 26: return JsonObjectBuilderKt.jsonObject(new D_2(3));

            case 27: return AppEvent.AdViewAttach.INSTANCE;

            case 28: return AppEvent.AdViewDetach.INSTANCE;

            // Reads the application context at call time, so this branch needs
            // com.appodeal.ads.context.ContextProvider.instance.contextHolder to be set first.
            default: return new com.appodeal.ads.nativead.downloader.e_2(com.appodeal.ads.context.ContextProvider.instance.contextHolder.getApplicationContext());
        }
    }
}
