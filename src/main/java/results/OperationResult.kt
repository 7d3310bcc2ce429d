/*
 * Carries a single integer result code and nothing else.
 */
package results

class OperationResult(@JvmField val code: Int)
