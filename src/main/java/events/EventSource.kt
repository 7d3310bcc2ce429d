/*
 * An empty class with no members or state.
 */
package events

class EventSource
