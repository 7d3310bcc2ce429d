/*
 * The keys under which DebugHelper stores its debug values.
 */
package com.appodeal.ads.utils.debug

enum class DebugKey { REPORT, TEST_MODE, TEST_ACTIVITY, HOST_URL, LOG_LEVEL }
