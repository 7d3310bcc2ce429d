/*
 * Device conditions a scheduled job can be tied to: unmetered network, idle, charging.
 */
package scheduling

enum class SchedulingFlag { NETWORK_UNMETERED, DEVICE_IDLE, DEVICE_CHARGING }
