package com.appodeal.consent.ump

import com.google.android.ump.ConsentForm

class d_2 {
    @JvmField var c: ConsentForm? = null
}
