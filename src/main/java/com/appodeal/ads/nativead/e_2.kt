package com.appodeal.ads.nativead

import android.content.Context
import android.widget.FrameLayout

class e_2(context: Context) : FrameLayout(context)
