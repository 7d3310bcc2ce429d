/*
 * An MREC-channel handler with no overrides; each call is acknowledged with null.
 */
package com.appodeal.appodeal_flutter

class MrecChannelHandler(a: PluginBinding) : ChannelHandler(a)
