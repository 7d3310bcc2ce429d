/*
 * Exposes an integer number that packed flag fields match decoded bits against.
 */
package proto

interface NumberedEnum {
    val number: Int
}
