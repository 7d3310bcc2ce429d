// Stands in for the mediation SDK's errors.
package org.bidon.sdk.config

sealed class BidonError(message: String) : Exception(message) {
    object NoFill : BidonError("No fill")
    object FillTimedOut : BidonError("Fill timed out")
    class Unspecified(message: String) : BidonError(message)
}
