/*
 * Carries the message text of a load failure.
 */
package model

class LoadError(val message: String)
