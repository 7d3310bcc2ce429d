/*
 * An open, empty class that subclasses may extend.
 */
package menu

open class MenuModel
