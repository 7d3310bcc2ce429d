/*
 * Holds an integer kind and nothing else; it defines no methods.
 */
package reporting

class ReportHandler(@JvmField val kind: Int)
