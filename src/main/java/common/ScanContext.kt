/*
 * An empty class with no fields or methods.
 */
package common

class ScanContext
