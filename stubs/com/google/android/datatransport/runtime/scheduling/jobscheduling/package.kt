// Stands in for Google's data-transport job scheduling.
package com.google.android.datatransport.runtime.scheduling.jobscheduling

class AlarmManagerSchedulerBroadcastReceiver {
    companion object {
        @JvmField var a = 0
    }
}
