/*
 * Declares an empty class with no members or state.
 */
package com.appodeal.ads

class b0_2
