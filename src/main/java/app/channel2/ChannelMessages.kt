package app.channel2

import messaging.MessageChannel
import reply.ReplyBox

/** The errors of a message to Dart: Dart's error triple, or a channel with no handler. */
object ChannelMessages {
    class ChannelError(@JvmField val code: String?, message: String?, @JvmField val details: Any?) : RuntimeException(message)

    /**
     * Example: channel a.b gives code channel-error, message "Unable to establish connection on
     * channel: 'a.b'." and empty details. A null name prints as null.
     */
    @JvmStatic
    fun createConnectionError(channelName: String?) =
        ChannelError("channel-error", "Unable to establish connection on channel: '$channelName'.", "")
}

/** Dart's answer to a map event: [ChannelHandler]'s kind-0 reply, for the channel [channelName]. */
open class TapReply(box: ReplyBox, channelName: String) : MessageChannel.Reply<Any?> by ChannelHandler(null, channelName)

/**
 * A TapReply in everything but its type.
 */
class LongPressReply(box: ReplyBox, channelName: String) : TapReply(box, channelName)
