/*
 * Holds a single mutable flags int that starts at zero.
 */
package metadata

class MetadataFunction {
    @JvmField var flags: Int = 0
}
