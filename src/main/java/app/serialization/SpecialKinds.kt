/*
 * Names the contextual serial kind as a string constant.
 */
package app.serialization

object SpecialKinds {
    const val CONTEXTUAL = "CONTEXTUAL"
}
