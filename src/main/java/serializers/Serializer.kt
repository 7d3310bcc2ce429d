/*
 * Anything that can report the descriptor of what it serializes.
 */
package serializers

import app.serialization.Descriptor

interface Serializer {
    val descriptor: Descriptor
}
