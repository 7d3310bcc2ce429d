// Stands in for the transport library's backend discovery service.
package com.google.android.datatransport.runtime.backends

class TransportBackendDiscovery : android.app.Service() {
    override fun onBind(intent: android.content.Intent?): android.os.IBinder? = null
}
