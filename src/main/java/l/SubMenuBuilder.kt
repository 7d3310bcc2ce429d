package l

class SubMenuBuilder(@JvmField val w: MenuBuilder) : MenuBuilder() {
    override fun j(): MenuBuilder = w.j()
}
