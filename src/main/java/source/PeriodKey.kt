/*
 * Wraps a uid object; as a plain class it compares by identity, not by uid.
 */
package source

class PeriodKey(@JvmField val uid: Any)
