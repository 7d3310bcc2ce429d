// Stands in for the embedding's method channel.
package io.flutter.plugin.common

import channel.BufferCodec
import channel.CallHandler
import channel.ChannelCall
import channel.MessageHandler
import java.nio.ByteBuffer
import messaging.Messenger
import messaging.Reply
import org.json.JSONObject
import results.CallResult

/** Method calls travel as {"method", "arguments"} objects; an answer goes back encoded. */
class MethodChannel(@JvmField val messenger: Messenger, @JvmField val name: String) {
    fun invokeMethod(method: String, arguments: Any?, callback: Reply?) {
        messenger.send(name, BufferCodec.encode(mapOf("method" to method, "arguments" to arguments)), callback)
    }

    fun setMethodCallHandler(handler: CallHandler?) {
        messenger.setMessageHandler(name, handler?.let {
            object : MessageHandler {
                override fun onMessage(message: ByteBuffer, reply: Reply) {
                    val call = BufferCodec.decode(message) as JSONObject
                    it.onMethodCall(ChannelCall(call.getString("method"), call.opt("arguments")), object : CallResult {
                        // Replies with the bare encoded result, where Flutter's MethodChannel
                        // wraps it in its codec's success envelope.
                        override fun success(result: Any?) = reply.reply(BufferCodec.encode(result))
                    })
                }
            }
        })
    }
}
