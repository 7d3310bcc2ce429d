/*
 * Callbacks for a phase finishing its load or an ad load failing; both accept a null phase, and
 * the failure also accepts a null error.
 */
package phases

import errors.AdError

interface AdPhaseListener {
    fun onPhaseLoaded(phase: AdPhase?)
    fun onAdLoadFailed(phase: AdPhase?, error: AdError?)
}
