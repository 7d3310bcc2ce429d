/*
 * Told when a menu closes, and asked whether it handles opening a sub-menu.
 */
package l

interface MenuPresenterCallback {
    fun onCloseMenu(menu: MenuBuilder, allMenusAreClosing: Boolean)
    fun onOpenSubMenu(subMenu: MenuBuilder?): Boolean
}
