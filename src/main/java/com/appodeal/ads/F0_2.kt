/*
 * Declares an empty class with no members, state or behavior.
 */
package com.appodeal.ads

class F0_2
