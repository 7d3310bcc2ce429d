/*
 * Holds a single mutable flags int that starts at zero.
 */
package metadata

class MetadataValueParameter {
    @JvmField var flags: Int = 0
}
