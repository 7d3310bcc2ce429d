// Stands in for kotlin.LazyKt.lazy; Q8.l_2 (Java) for kotlin.ResultKt.throwOnFailure
package Q8

object d_2 {
    @JvmStatic
    fun R(initializer: Function0<Any?>): D6.m_2<Any?> = object : D6.m_2<Any?>, Lazy<Any?> by lazy(initializer) {}
}
