/*
 * Holds a scanner owner and a type parameter resolver, with no behavior of its own.
 */
package types

import flags.Scanner
import resolve.TypeParameterResolver

class TypeResolver(@JvmField val owner: Scanner, @JvmField val typeParameterResolver: TypeParameterResolver)
