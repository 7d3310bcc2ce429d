/*
 * An empty class with no members or state.
 */
package environment

class Environment
