/*
 * Lists the regulations known here; COPPA is the only one.
 */
package com.appodeal.ads.privacy

enum class Regulation { COPPA }
