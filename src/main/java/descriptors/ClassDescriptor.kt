/*
 * Holds a Name, exposed as a Java field for direct reads.
 */
package descriptors

class ClassDescriptor(@JvmField val name: names.Name)
