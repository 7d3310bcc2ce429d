/*
 * Holds one untyped callback reference, possibly null, in a public read-only field.
 */
package com.appodeal.ads

class LoadingErrorCallbackHolder(@JvmField val callback: Any?) {
}
