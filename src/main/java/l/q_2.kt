package l

class q_2(@JvmField val w: g_2) : g_2() {
    override fun j(): g_2 = w.j()
}
