package m

class MenuPresenter {
    @JvmField
    var e: l.MenuPresenterCallback? = null
}
