/*
 * Holds the messenger; each channel handler keeps one binding.
 */
package com.appodeal.appodeal_flutter

import messaging.Messenger

class PluginBinding(@JvmField val c: Messenger)
