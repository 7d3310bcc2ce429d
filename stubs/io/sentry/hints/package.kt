// Stands in for the crash reporter's hint markers.
package io.sentry.hints

interface i_2
