// Stands in for kotlin.Result (the boxed form the Java frames hand on: Java cannot box a Result)
package D6

data class k_2(@JvmField val value: Any?)
