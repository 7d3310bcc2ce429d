/*
 * Holds one BidMachine ad process callback in a public field.
 */
package callbacks

import io.bidmachine.AdProcessCallback

class CallbackHolder(@JvmField val callback: AdProcessCallback)
