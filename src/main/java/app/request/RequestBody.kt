/*
 * Carries the raw bytes of a request body in a public field.
 */
package app.request

class RequestBody(@JvmField val bytes: ByteArray)
