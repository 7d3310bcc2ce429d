/*
 * Holds one mutable, nullable callback of any type as a field.
 */
package iab

class CallbackHolder(@JvmField var callback: Any?)
