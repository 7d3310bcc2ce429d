/*
 * Holds an optional MenuPresenterCallback, which stays null until set.
 */
package m

class MenuPresenter {
    @JvmField
    var callback: l.MenuPresenterCallback? = null

}
