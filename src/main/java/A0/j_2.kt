/*
 * Declares an empty class with no members, state or behavior.
 */
package A0

class j_2
