/*
 * When run as a suspend block, writes the given part-of-audience value into the default
 * preferences file.
 */
package com.appodeal.ads.storage

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Stores the drawn part of audience. */
class j_2(private val writer: PreferencesStore, private val value: Int, completion: Continuation<*>?, kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // apply updates memory at once and writes to disk in the background.
        writer.getSharedPreferences(PreferencesFile.Default).edit().putInt("part_of_audience", value).apply()
    }
}
