// Stand-in for the Flutter engine's basic message channel: typed messages on a named channel through a codec.
package messaging

/** A reply to a received message, or the answer to a sent one. */
typealias ChannelReply<T> = MessageChannel.Reply<T>

typealias ReplyTarget<T> = MessageChannel.Reply<T>

class MessageChannel<T>(
    val messenger: BinaryMessenger,
    val name: String,
    val codec: MessageCodec<T>,
    val taskQueue: Any?
) {
    fun interface MessageHandler<T> {
        fun onMessage(message: T?, reply: Reply<T>)
    }

    fun interface Reply<T> {
        fun reply(reply: T?)

        /** The same reply, under the name some plugins call it by. */
        fun send(reply: T?) = reply(reply)
    }

    interface ReplyHandler<T> : Reply<T>

    @JvmOverloads
    fun send(message: T?, callback: Reply<T>? = null) {
        messenger.send(name, codec.encodeMessage(message),
            callback?.let { { reply: java.nio.ByteBuffer? -> it.reply(codec.decodeMessage(reply)) } })
    }

    // The task queue is ignored here; Flutter runs the handler on that queue when one is given.
    fun setMessageHandler(handler: MessageHandler<T>?) {
        messenger.setMessageHandler(name, handler?.let {
            BinaryMessenger.BinaryMessageHandler { message, reply ->
                it.onMessage(codec.decodeMessage(message)) { value -> reply.reply(codec.encodeMessage(value)) }
            }
        })
    }
}
