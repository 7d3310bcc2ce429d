/*
 * Function object adding "os" as "Android" and "osv" as the platform release to the JSON it
 * receives.
 */
package com.appodeal.ads

import android.os.Build
import org.json.JSONObject

class D_2(@JvmField val kind: Int) : (JSONObject) -> Unit {
    override fun invoke(json: JSONObject) {
        json.put("os", "Android").put("osv", Build.VERSION.RELEASE)
    }
}
