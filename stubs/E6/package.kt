// Stands in for kotlin.collections helpers: mapOf(pair), listOf(vararg), EmptyList, plus, takeLast
package E6

object E_2 {
    @JvmStatic
    fun <K, V> V0(pair: Pair<K, V>): Map<K, V> = mapOf(pair)
}

object q_2 {
    @JvmStatic
    fun <T> L0(array: Array<T>): List<T> = array.asList()
}

class x_2 private constructor() : List<Nothing> by emptyList() {
    companion object {
        @JvmField
        val a = x_2()
    }
}

object p_2 {
    @JvmStatic
    fun <T> D1(first: Collection<T>, second: Iterable<T>) = first + second

    @JvmStatic
    fun <T> M1(list: List<T>, n: Int) = list.takeLast(n)
}
