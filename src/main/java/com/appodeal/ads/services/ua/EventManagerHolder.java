/*
 * Builds one ServicesEventManager when this class is loaded and keeps it in the shared instance.
 * The manager is tied to a coroutine scope made for it and to the AppodealServices held by
 * ServiceLocator.
 */
package com.appodeal.ads.services.ua;

import com.appodeal.ads.AdsSettings;
import com.appodeal.ads.services.AppodealServices;
import com.appodeal.ads.services.ServiceLocator;

import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

public final class EventManagerHolder {
    public static final EventManagerHolder instance = new EventManagerHolder();

    public final ServicesEventManager eventManager;

    public EventManagerHolder() {
        // The scope runs on the Default dispatcher and carries the name ApdServicesEventManager,
        // which coroutine debugging output shows.
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault().plus(new CoroutineName("ApdServicesEventManager")));
        AdsSettings settings = AdsSettings.instance;
        // Reading this Lazy builds AppodealServices if no earlier read has, so loading this class
        // can trigger that construction.
        AppodealServices service = (AppodealServices) ServiceLocator.appodealServices.getValue();
        this.eventManager = new ServicesEventManager(scope, service);
    }
}
