/*
 * Joins the sessions config with the storage interactor and has no methods.
 */
package com.appodeal.ads.utils.session

class SessionsInteractor(@JvmField val config: SessionsConfig, @JvmField val storageInteractor: SessionStorageInteractor) {
}
