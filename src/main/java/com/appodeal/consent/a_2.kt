/*
 * Supplies one of two messages: kind 29 selects the first, and any other value the second.
 */
package com.appodeal.consent

class a_2(private val kind: Int) : () -> String {
    override fun invoke() = if (kind == 29) "handleJsCommand not found" else "JS bridge command not found"
}
