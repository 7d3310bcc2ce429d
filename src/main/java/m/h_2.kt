package m

class h_2 {
    @JvmField
    var e: l.l_2? = null
}
