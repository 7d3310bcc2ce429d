/*
 * Declares Operation, an empty class that has no state or behavior.
 */
package operations

class Operation
