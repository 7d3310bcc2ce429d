package common

import android.os.Build

object Platform {
    @JvmField val SDK_LEVEL = Build.VERSION.SDK_INT
}
