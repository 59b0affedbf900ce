// Stand-in for the Flutter engine's message-channel reply (obfuscated ua.b_2.d_2), a plain stand-in for the host.
package ua

class b_2 {
    fun interface d_2<T> {
        fun e(reply: T?)
    }
}
