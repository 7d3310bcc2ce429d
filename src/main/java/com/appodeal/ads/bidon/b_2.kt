/*
 * Declares an empty class with no members or state.
 */
package com.appodeal.ads.bidon

class b_2
