package tls

import java.security.cert.Certificate

class SecureConnection {
    class PeerInfo(private val certificates: List<Certificate>) {
        fun certificates() = certificates
    }

    /** Set when the handshake has completed. */
    @Volatile var peerInfo: PeerInfo? = null
}
