/*
 * A sub-menu that finds its root by walking up through its parent menus.
 */
package l

class SubMenuBuilder(@JvmField val parentMenu: MenuBuilder) : MenuBuilder() {

    override fun getRootMenu(): MenuBuilder = parentMenu.getRootMenu()
}
