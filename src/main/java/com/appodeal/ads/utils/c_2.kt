/*
 * An empty class with no fields or methods.
 */
package com.appodeal.ads.utils

class c_2
