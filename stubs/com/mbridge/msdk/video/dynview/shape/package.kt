// Stands in for the Mintegral SDK's view shapes.
package com.mbridge.msdk.video.dynview.shape

import android.graphics.drawable.Drawable

class a_2(@JvmField val drawable: Drawable)
