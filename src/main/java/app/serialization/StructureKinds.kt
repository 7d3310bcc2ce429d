/*
 * Names the object and class structure kinds as string constants.
 */
package app.serialization

object StructureKinds {
    const val OBJECT = "OBJECT"
    const val CLASS = "CLASS"
}
