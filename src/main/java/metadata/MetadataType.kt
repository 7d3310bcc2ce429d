/*
 * Holds one mutable int of flags, zero until it is set.
 */
package metadata

class MetadataType {
    @JvmField var flags: Int = 0
}
