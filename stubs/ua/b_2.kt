// Stand-in for the Flutter engine's message-channel reply (obfuscated ua.b_2.d_2), a plain stand-in for the host.
package ua

class b_2 {
    /** The reply (messaging.MessageChannel.Reply) under its obfuscated name, whose method is [e]. */
    fun interface d_2<T> : messaging.MessageChannel.Reply<T> {
        fun e(reply: T?)

        override fun reply(reply: T?) = e(reply)
    }
}
