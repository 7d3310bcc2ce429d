/*
 * Holds one storage c_2 object and adds nothing else.
 */
package com.appodeal.ads.networking.cache

class c_2(@JvmField val storage: com.appodeal.ads.storage.c_2)
