package encoding

import nodes.Node

/** Writes nodes into [output] under the key on top of [keys]. */
class TreeWriter {
    @JvmField val keys = ArrayList<String>()
    @JvmField val output = LinkedHashMap<String, Node>()

    fun writeNode(node: Node, key: String) {
        output[key] = node
    }
}
