// Stands in for kotlin.Result (the boxed form a J6.c_2 frame hands on)
package D6

data class k_2(@JvmField val value: Any?)
