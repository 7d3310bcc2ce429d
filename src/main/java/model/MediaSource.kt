/*
 * Sealed, so every implementation must be declared in this package and module.
 */
package model

sealed interface MediaSource
