/*
 * Makes model.MediaSource usable under the source package through an alias.
 */
package source

typealias MediaSource = model.MediaSource
