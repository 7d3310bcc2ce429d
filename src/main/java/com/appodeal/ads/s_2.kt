package com.appodeal.ads

open class s_2
