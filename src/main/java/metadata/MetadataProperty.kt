/*
 * Holds one mutable int of flags, zero until set.
 */
package metadata

class MetadataProperty {
    @JvmField var flags: Int = 0
}
