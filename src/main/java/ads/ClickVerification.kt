/*
 * Keeps one nullable URL string in a read-only public field.
 */
package ads

class ClickVerification(@JvmField val url: String?)
