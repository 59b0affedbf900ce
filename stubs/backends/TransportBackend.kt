// Plain stand-in for a transport backend (a remote service): it decorates the events it is sent.
package backends

import transport.TransportEvent

fun interface TransportBackend {
    fun decorate(event: TransportEvent): TransportEvent
}
