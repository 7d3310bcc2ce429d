package com.appodeal.ads

import java.util.concurrent.CopyOnWriteArrayList

object O_2 {
    @JvmField var c: TestActivity? = null
    @JvmField val lines = CopyOnWriteArrayList<String>()
}
