/*
 * An exception carrying an optional message from the consent manager.
 */
package com.appodeal.consent

class ConsentManagerError(message: String?) : Exception(message)
