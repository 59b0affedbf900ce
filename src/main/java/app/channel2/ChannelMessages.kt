package app.channel2

import messaging.MessageChannel
import reply.ReplyBox

/** The errors of a message to Dart: Dart's error triple, or a channel with no handler. */
object ChannelMessages {
    class ChannelError(@JvmField val code: String?, message: String?, @JvmField val details: Any?) : RuntimeException(message)

    @JvmStatic
    fun createConnectionError(channelName: String?) =
        ChannelError("channel-error", "Unable to establish connection on channel: '$channelName'.", "")
}

/**
 * Dart's answer to a map event, the kind-0 reply of [ChannelHandler]: a list of more than one element is an error
 * triple, a shorter one success, and anything else means [channelName] had no handler; [box] gets the outcome.
 */
open class TapReply(@JvmField val box: ReplyBox, @JvmField val channelName: String) : MessageChannel.Reply<Any?> {
    override fun reply(reply: Any?) = when {
        reply !is List<*> -> box.error(ChannelMessages.createConnectionError(channelName))
        reply.size > 1 -> box.error(ChannelMessages.ChannelError(reply[0] as String?, reply[1] as String?, reply[2]))
        else -> box.success()
    }
}

class LongPressReply(box: ReplyBox, channelName: String) : TapReply(box, channelName)
