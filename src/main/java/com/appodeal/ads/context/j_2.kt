/*
 * Declares an empty class with no members or state.
 */
package com.appodeal.ads.context

class j_2
