// Stands in for kotlin.coroutines.jvm.internal.ContinuationImpl and SuspendLambda, frames that share the I6.a_2 marker
package J6

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

abstract class c_2(private val completion: Continuation<Any?>?) : Continuation<Any?> {
    override val context: CoroutineContext get() = completion!!.context

    abstract fun invokeSuspend(result: Any?): Any?

    // A failure goes up as it is; otherwise the frame goes on, and its outcome goes up unless it suspended again
    override fun resumeWith(result: Result<Any?>) {
        val outcome = result.mapCatching { invokeSuspend(it) }
        if (outcome.getOrNull() !== I6.a_2.COROUTINE_SUSPENDED) completion!!.resumeWith(outcome)
    }
}

abstract class i_2(@JvmField val arity: Int, completion: Continuation<Any?>?) : c_2(completion) {
    open fun create(value: Any?, completion: Continuation<*>?): Continuation<*> = throw UnsupportedOperationException()
}
