package phases

import errors.AdError

/** Kind 1 destroys the phase it is given; the phase form reports an error for that phase. */
class PhaseAction private constructor(
    private val coordinator: AdPhaseCoordinator,
    private val kind: Int,
    private val phase: AdPhase?,
) : (Any?) -> Unit {
    constructor(coordinator: AdPhaseCoordinator, kind: Int) : this(coordinator, kind, null)

    constructor(coordinator: AdPhaseCoordinator, phase: AdPhase?) : this(coordinator, 0, phase)

    override fun invoke(value: Any?) {
        if (kind == 1) (value as AdPhase).destroy()
        else coordinator.listener.onPhaseFailedAfterShow(coordinator, phase, value as AdError)
    }
}
