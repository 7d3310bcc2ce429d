/*
 * The base type of the requests handed to a showable ad's show method.
 */
package waterfall

open class ShowRequest
