// Stands in for kotlin.coroutines.intrinsics.CoroutineSingletons: the suspension marker of the J6.c_2 frames
package I6

enum class a_2 { COROUTINE_SUSPENDED }
