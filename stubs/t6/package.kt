// Stands in for the cross-platform embedding's method channel (renamed).
package t6

import channel.BufferCodec
import messaging.Messenger
import messaging.Reply

class n_2(@JvmField val messenger: Messenger, @JvmField val name: String) {
    fun a(method: String, arguments: Any?, callback: Reply?) {
        messenger.send(name, BufferCodec.encode(mapOf("method" to method, "arguments" to arguments)), callback)
    }
}
