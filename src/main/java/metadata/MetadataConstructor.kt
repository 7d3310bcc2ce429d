/*
 * Holds one mutable int of flags, zero until it is set.
 */
package metadata

class MetadataConstructor {
    @JvmField var flags: Int = 0
}
