/*
 * Unchecked exception naming, by its int, a kind that no branch handled.
 */
package errors

class UnmatchedBranchException(kind: Int) : RuntimeException("No branch matched ($kind)")
