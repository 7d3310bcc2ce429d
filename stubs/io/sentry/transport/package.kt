// Stands in for the crash reporter's transport helpers.
package io.sentry.transport

class p_2
