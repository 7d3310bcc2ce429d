/*
 * Executor that forwards every call to the wrapped executor and adds nothing itself.
 */
package queues

import java.util.concurrent.Executor

class HandlerQueue(private val executor: Executor) : Executor by executor
