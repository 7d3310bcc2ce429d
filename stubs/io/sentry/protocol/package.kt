// Stands in for the crash reporter's protocol types (event id, SDK version).
package io.sentry.protocol

class SentryId(@JvmField val uuid: java.util.UUID = java.util.UUID.randomUUID())

class SdkVersion(@JvmField val name: String, @JvmField val version: String)
