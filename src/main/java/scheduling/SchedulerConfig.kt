/*
 * Pairs a clock with the delay configuration chosen for each priority.
 */
package scheduling

import time.Clock
import transport.Priority

class SchedulerConfig(@JvmField val clock: Clock, @JvmField val values: Map<Priority, DelayConfig>)
