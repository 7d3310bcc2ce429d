/*
 * An empty class with no fields or methods.
 */
package descriptors

class BuilderConfig
