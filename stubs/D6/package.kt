// Stands in for kotlin.Result (the boxed form a J6.c_2 frame hands on) and kotlin.Lazy
package D6

data class k_2(@JvmField val value: Any?)

interface m_2<T> : Lazy<T>
