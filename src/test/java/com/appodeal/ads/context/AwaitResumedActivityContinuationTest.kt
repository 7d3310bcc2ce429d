/*
 * Checks that ActivityAwaiter suspends a caller until an activity resumes. With none resumed,
 * awaitResumedActivity returns COROUTINE_SUSPENDED, and onActivityResumed then resumes the waiting
 * Outcome with that activity. Later calls return the remembered activity at once.
 */
package com.appodeal.ads.context

import android.app.Activity
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import testutil.Outcome

@RunWith(RobolectricTestRunner::class)
class AwaitResumedActivityContinuationTest {
    @Test
    fun waitsForTheNextResumedActivity() {
        val awaiter = ActivityAwaiter()
        val o = Outcome()
        assertSame(COROUTINE_SUSPENDED, awaiter.awaitResumedActivity(o.plain))
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        awaiter.onActivityResumed(activity)
        assertSame(activity, o.get())
        assertSame(activity, awaiter.awaitResumedActivity(o.plain))
    }
}
