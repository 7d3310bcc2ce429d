/*
 * Holds an Android context and a creation-context source, with no behavior of its own.
 */
package transport

import android.content.Context

class MetadataRegistry(@JvmField val context: Context, @JvmField val creationContextSource: CreationContextSource)
