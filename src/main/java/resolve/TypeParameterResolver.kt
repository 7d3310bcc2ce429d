/*
 * Declares TypeParameterResolver, an empty class with no state or methods.
 */
package resolve

class TypeParameterResolver
