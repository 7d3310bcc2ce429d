/*
 * Declares PlayerCounters, an empty class with no fields or methods.
 */
package player

class PlayerCounters
