// Stands in for the ad exchange SDK's MRAID activity
package io.bidmachine.iab.mraid

import android.app.Activity

class MraidActivity : Activity() {
    companion object d
}
