package l

interface l_2 {
    fun a(menu: g_2, allMenusAreClosing: Boolean)
    fun c(subMenu: g_2?): Boolean
}
