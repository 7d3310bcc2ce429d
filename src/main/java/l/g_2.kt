package l

open class g_2 {
    @JvmField
    var closed = false

    /** The root menu: this one, unless it is a sub-menu. */
    open fun j(): g_2 = this

    fun c(allMenusAreClosing: Boolean) {
        closed = true
    }
}
