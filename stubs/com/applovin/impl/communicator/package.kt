// Stands in for the AppLovin SDK's in-process message bus.
package com.applovin.impl.communicator

import java.util.concurrent.CopyOnWriteArrayList

class CommunicatorMessageImpl(@JvmField val topic: String)

object MessagingServiceImpl {
    @JvmField val subscribers = CopyOnWriteArrayList<(CommunicatorMessageImpl) -> Unit>()

    @JvmStatic
    fun d(message: CommunicatorMessageImpl) = subscribers.forEach { it(message) }
}
