/*
 * Holds one KeyValueStorage and has no other members.
 */
package com.appodeal.ads.segments

class d_2(@JvmField val a: com.appodeal.ads.storage.KeyValueStorage)
