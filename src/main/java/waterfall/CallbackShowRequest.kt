/*
 * A show request that carries a callback holder along with it.
 */
package waterfall

import callbacks.CallbackHolder

class CallbackShowRequest(@JvmField val callbackHolder: CallbackHolder) : ShowRequest()
