/*
 * Declares the handler for a channel method call and its result.
 */
package channel

import results.CallResult

interface CallHandler {
    fun onMethodCall(call: ChannelCall, result: CallResult)
}
