/*
 * An empty class with no fields or methods.
 */
package com.appodeal.ads.regulator.shared

class c_2
