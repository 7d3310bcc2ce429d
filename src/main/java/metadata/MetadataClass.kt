/*
 * Holds one mutable int of flags, zero until set.
 */
package metadata

class MetadataClass {
    @JvmField var flags: Int = 0
}
