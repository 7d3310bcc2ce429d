/*
 * Declares a single shared object that has no members or state.
 */
package app.mraid

object ServiceRegistryCompanion
