/*
 * Holds a block and runs it again each time execute() is called.
 */
package jobs

class PendingJob(private val block: () -> Unit) {
    fun execute() = block()
}
