// Stands in for kotlinx.coroutines.scheduling.DefaultIoScheduler
package x8

object d_2 {
    @JvmField
    val b = scheduling.SharedDispatcher.instance
}
