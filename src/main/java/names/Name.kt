/*
 * Wraps a string identifier as a Java field.
 */
package names

class Name(@JvmField val identifier: String)
