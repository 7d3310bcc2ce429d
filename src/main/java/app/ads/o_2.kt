package app.ads

interface o_2 {
    fun lock()
    fun unlock()
}
