// Stand-in for the data-transport runtime's TransportContext: the backend an event goes to, its extras and priority.
package transport

class TransportContext(@JvmField val backendName: String, @JvmField val extras: ByteArray?, @JvmField val priority: Priority)

enum class Priority { DEFAULT, VERY_LOW, HIGHEST }
