/*
 * Told when a MenuModel closes, and asked whether it takes a sub-menu.
 */
package menu

interface MenuCallback {
    fun onCloseMenu(menu: MenuModel, allMenusAreClosing: Boolean)
    fun onOpenSubMenu(subMenu: MenuModel): Boolean
}
