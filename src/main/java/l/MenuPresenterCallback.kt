package l

interface MenuPresenterCallback {
    fun a(menu: MenuBuilder, allMenusAreClosing: Boolean)
    fun c(subMenu: MenuBuilder?): Boolean
}
