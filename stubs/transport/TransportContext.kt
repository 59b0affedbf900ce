// Stand-ins for the transport runtime's event and its context (datatransport): the backend it goes to, its extras and priority.
package transport

class TransportContext(
    @JvmField val backendName: String,
    @JvmField val extras: ByteArray? = null,
    @JvmField val priority: Priority = Priority.DEFAULT
)

enum class Priority { DEFAULT, VERY_LOW, HIGHEST }

class TransportEvent(@JvmField val payload: Any?)
