/*
 * A MediaSource whose data is carried as a single string.
 */
package model

class Base64Source(val data: String) : MediaSource
