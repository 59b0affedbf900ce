// Stand-in for the Flutter engine's binary messenger interface: channel messages as bytes, one handler per channel.
package messaging

import java.nio.ByteBuffer

interface BinaryMessenger {
    fun send(channel: String, message: ByteBuffer?, callback: BinaryReply?)

    fun setMessageHandler(channel: String, handler: BinaryMessageHandler?)

    fun interface BinaryMessageHandler {
        fun onMessage(message: ByteBuffer?, reply: BinaryReply)
    }

    fun interface BinaryReply {
        fun reply(reply: ByteBuffer?)
    }

    /** The channel-level handler and reply under the names some plugins use. */
    interface MessageHandler<T> : MessageChannel.MessageHandler<T>

    interface ReplyListener<T> : MessageChannel.Reply<T>
}
