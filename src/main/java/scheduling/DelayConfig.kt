/*
 * Holds a delta, an upper delay bound and a set of scheduling flags.
 */
package scheduling

data class DelayConfig(val delta: Long, val maxAllowedDelay: Long, val flags: Set<SchedulingFlag>)
