/*
 * Wraps one session storage object and has no behaviour here.
 */
package com.appodeal.ads.utils.session

class SessionStorageInteractor(@JvmField val b: b5.SessionStorage)
