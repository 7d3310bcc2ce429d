/*
 * A STRING-kind descriptor named kotlin.String, with no elements or type parameters.
 */
package serializers

import app.serialization.Descriptor
import support.Builders

object Discriminator {
    @JvmField val descriptor: Descriptor = Builders.descriptorOf("kotlin.String", "STRING", emptyArray())
}
