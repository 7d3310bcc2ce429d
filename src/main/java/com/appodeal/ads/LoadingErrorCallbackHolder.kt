package com.appodeal.ads

class LoadingErrorCallbackHolder(@JvmField val a: Any?)
