/*
 * Holds a mutable listener of any type, which may be null.
 */
package vast

class VastRequest(@JvmField var listener: Any?)
