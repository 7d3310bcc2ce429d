/*
 * A singleton object whose getInstance returns the object itself.
 */
package com.appodeal.consent

object ConsentManager {
    @JvmStatic
    fun getInstance() = this
}
