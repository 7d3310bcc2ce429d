/*
 * Declares ResolutionContext, a class with no members at all.
 */
package resolve

class ResolutionContext
