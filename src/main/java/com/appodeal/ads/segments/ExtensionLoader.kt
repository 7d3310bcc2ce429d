package com.appodeal.ads.segments

import java.lang.reflect.Constructor

/** Loads an optional extension's extractor class; throws ClassNotFoundException when it is not bundled. */
class ExtensionLoader(private val className: String, private vararg val parameterTypes: Class<*>) {
    private var constructor: Constructor<*>? = null

    fun g(): Constructor<*>? =
        constructor ?: Class.forName(className).getConstructor(*parameterTypes).also { constructor = it }
}
