package tasks

/** A unit of work that an executor runs; [type] tags the kind of task. */
abstract class Task(val type: Int) : Runnable {

    abstract fun execute()

    override fun run() = execute()
}
