// Stands in for the network stack's upload-data channel provider.
package org.chromium.net

class UploadDataProviders {
    interface FileChannelProvider {
        fun getChannel(): java.nio.channels.FileChannel
    }
}
