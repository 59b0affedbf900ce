// Stand-ins for the transport runtime's event and its context (datatransport): the backend it goes to.
package transport

class TransportContext(@JvmField val backendName: String)

class TransportEvent(@JvmField val payload: Any?)
