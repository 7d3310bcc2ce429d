/*
 * Declares AdController, an empty class with no fields, constructor parameters or methods.
 */
package o5

class AdController
