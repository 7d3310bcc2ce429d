/*
 * Marker interface with no members.
 */
package f1

interface b_2
