/*
 * Serializer whose descriptor comes from a single dispatch function call made lazily, on first
 * access.
 */
package serializers

import app.serialization.Descriptor
import app.serialization.DispatchFunction0

/** The serializer of kotlin.Unit. */
class ObjectSerializer : Serializer {
    override val descriptor: Descriptor by lazy { DispatchFunction0(this, 1).invoke() as Descriptor }
}
