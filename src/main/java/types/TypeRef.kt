/*
 * Declares TypeRef, an empty class with no fields or methods.
 */
package types

class TypeRef
