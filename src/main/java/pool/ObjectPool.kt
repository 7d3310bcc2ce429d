/*
 * Holds a single capacity value and no other state or behavior.
 */
package pool

class ObjectPool(@JvmField val capacity: Int)
