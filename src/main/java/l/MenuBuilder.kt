package l

open class MenuBuilder {
    @JvmField
    var closed = false

    /** The root menu: this one, unless it is a sub-menu. */
    open fun j(): MenuBuilder = this

    fun c(allMenusAreClosing: Boolean) {
        closed = true
    }
}
