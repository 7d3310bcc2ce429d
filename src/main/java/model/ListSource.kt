/*
 * A MediaSource of several string sources that are all FILE or all URL.
 */
package model

class ListSource(val sources: List<String>, val type: SourceType) : MediaSource {
    enum class SourceType { FILE, URL }
}
