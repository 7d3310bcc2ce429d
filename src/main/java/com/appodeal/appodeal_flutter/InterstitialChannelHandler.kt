/*
 * An interstitial-channel handler that inherits the plain null reply for every call.
 */
package com.appodeal.appodeal_flutter

class InterstitialChannelHandler(a: PluginBinding) : ChannelHandler(a)
