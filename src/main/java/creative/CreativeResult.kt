/*
 * Four outcomes of a creative check: valid, broken, never and always.
 */
package creative

enum class CreativeResult { ValidCreative, BrokenCreative, Never, Always }
