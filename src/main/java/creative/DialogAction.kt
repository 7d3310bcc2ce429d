/*
 * A dialog action: a value, and whether to open it as a link or copy it.
 */
package creative

class DialogAction(@JvmField val value: String, @JvmField val type: Type) {
    enum class Type { None, OpenLink, Copy }
}
