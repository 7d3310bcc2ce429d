/*
 * Holds a single mutable flags int that starts at zero.
 */
package metadata

class MetadataPropertyAccessor {
    @JvmField var flags: Int = 0
}
