/*
 * Declares ScanConfig, an empty class with no fields or methods.
 */
package scanning

class ScanConfig
