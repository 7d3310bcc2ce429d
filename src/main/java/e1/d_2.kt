/*
 * Holds an Android Context together with an a_2 and a b_2.
 */
package e1

import android.content.Context

class d_2(@JvmField val context: Context, @JvmField val a: f2.a_2, @JvmField val b: f2.b_2)
