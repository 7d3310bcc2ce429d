/*
 * Wraps the Throwable that caused a request to fail.
 */
package network

class RequestFailure(@JvmField val cause: Throwable)
