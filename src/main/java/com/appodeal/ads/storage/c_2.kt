/*
 * An empty class with no fields or methods.
 */
package com.appodeal.ads.storage

class c_2
