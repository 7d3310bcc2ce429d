/*
 * An empty class with no fields or methods.
 */
package com.appodeal.ads.utils.reflection

class a_2
