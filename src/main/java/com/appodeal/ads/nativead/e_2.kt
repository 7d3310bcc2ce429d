/*
 * A plain RelativeLayout subclass that adds no behaviour of its own.
 */
package com.appodeal.ads.nativead

import android.content.Context
import android.widget.RelativeLayout

class e_2(context: Context) : RelativeLayout(context)
