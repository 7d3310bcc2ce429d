/*
 * Holds one storage c_2 object; it has no other members.
 */
package com.appodeal.ads.privacy

import com.appodeal.ads.storage.c_2

class b_2(@JvmField val storage: c_2)
