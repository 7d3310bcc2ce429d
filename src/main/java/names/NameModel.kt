/*
 * An empty class with no members or state.
 */
package names

class NameModel
