/*
 * Holds one nullable value; because it is volatile, a write is seen at once by other threads.
 */
package holder

class ValueHolder(@Volatile @JvmField var value: Any?)
