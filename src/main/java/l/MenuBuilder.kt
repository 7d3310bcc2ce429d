package l

open class MenuBuilder {
    @JvmField
    var closed = false

    /** The root menu: this one, unless it is a sub-menu. */
    open fun getRootMenu(): MenuBuilder = this

    fun close(allMenusAreClosing: Boolean) {
        closed = true
    }
}
