/*
 * A Flow that hands collection to the wrapped flow unchanged.
 */
package sources

import kotlinx.coroutines.flow.Flow

class SourceFlow(private val source: Flow<Any?>) : Flow<Any?> by source
