package com.appodeal.ads.services.ua;

import com.appodeal.ads.AdsSettings;
import com.appodeal.ads.services.AppodealServices;
import com.appodeal.ads.services.ServiceLocator;

import q8.G_2;
import q8.x_2;
import q8.z_2;

import v8.c_2;

public final class EventManagerHolder {
    /**
     * Eager singleton. Creating it resolves appodealServices from ServiceLocator.
     */
    public static final EventManagerHolder instance = new EventManagerHolder();

    public final ServicesEventManager eventManager;

    public EventManagerHolder() {
        // The scope context includes the name ApdServicesEventManager.
        c_2 scope = z_2.b(G_2.a.plus(new x_2("ApdServicesEventManager")));
        AdsSettings settings = AdsSettings.instance;
        AppodealServices service = (AppodealServices) ServiceLocator.appodealServices.getValue();
        this.eventManager = new ServicesEventManager(scope, service);
    }
}
