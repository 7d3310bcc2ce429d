/*
 * An empty class with no members or state.
 */
package f2

class a_2
