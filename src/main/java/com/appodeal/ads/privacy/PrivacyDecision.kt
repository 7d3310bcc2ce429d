/*
 * The two outcomes a privacy evaluator can return: pass or block.
 */
package com.appodeal.ads.privacy

enum class PrivacyDecision { PASS, BLOCK }
