/*
 * Holds an optional reference color in a public field.
 */
package colors

import scanning.ReferenceColor

class ColorState(@JvmField val reference: ReferenceColor?)
