/*
 * Holds a ContextProvider, given at construction, as a public field.
 */
package com.appodeal.ads.context

class c_2(@JvmField val provider: ContextProvider)
