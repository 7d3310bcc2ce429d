// Stands in for kotlin.collections.listOf(element)
package a

object a_2 {
    @JvmStatic
    fun <T> o0(element: T): List<T> = listOf(element)
}
