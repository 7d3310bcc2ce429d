/*
 * Supplies a class descriptor's members by kind: the functions for a given name, properties,
 * nested classes and constructors, each as an untyped collection.
 */
package scope.filter

import descriptors.ClassDescriptor
import names.Name

interface ClassPartsProvider {
    fun getFunctions(name: Name, classDescriptor: ClassDescriptor): Collection<Any?>
    fun getProperties(classDescriptor: ClassDescriptor): Collection<Any?>
    fun getNestedClasses(classDescriptor: ClassDescriptor): Collection<Any?>
    fun getConstructors(classDescriptor: ClassDescriptor): Collection<Any?>
}
