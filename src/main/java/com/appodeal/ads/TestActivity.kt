/*
 * Shows collected lines in a TextView; f() snapshots them as newline-joined text, then c()
 * displays that snapshot.
 */
package com.appodeal.ads

import android.app.Activity
import android.os.Bundle
import android.widget.TextView

/** Shows the lines collected in [TestActivityHolder.lines]. */
open class TestActivity : Activity() {
    private var text = ""
    private lateinit var view: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        view = TextView(this)
        setContentView(view)
        // Publishes this instance through the holder once its view exists.
        TestActivityHolder.activity = this
    }

    fun f() {
        text = TestActivityHolder.lines.joinToString("\n")
    }

    fun c() {
        // Valid only after onCreate; reading the unset lateinit view throws.
        view.text = text
    }

    companion object {
        @JvmField val m = TestActivityHolder
    }
}
