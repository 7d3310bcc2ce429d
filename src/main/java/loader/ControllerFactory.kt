/*
 * Interface to start a load and to cancel it.
 */
package loader

interface ControllerFactory {
    fun load()
    fun cancelLoad()
}
