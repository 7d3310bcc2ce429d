// Stands in for the network stack's upload-data channel provider.
package org.chromium.net

interface c_2 {
    fun k(): java.nio.channels.FileChannel
}
