package X3

import app.request.RequestBody
import app.service.NetworkService
import com.appodeal.ads.regulator.usecases.RegulatorUseCaseContinuation
import kotlin.coroutines.Continuation

// The regulator use case: posts the consent state it is given and gives what the service answers
class RegulatorUseCase(private val service: NetworkService) {

    fun execute(argument: Any?, completion: Continuation<Any?>): Any? {
        val f = if (completion is RegulatorUseCaseContinuation && completion.label < 0) {
            completion.apply { label -= Int.MIN_VALUE }
        } else RegulatorUseCaseContinuation(this, completion)
        if (f.label == 1) return (f.result.also(Q8.l_2::Y) as D6.k_2).value
        f.label = 1
        return service.load(RequestBody(argument.toString().toByteArray()), f)
    }
}
