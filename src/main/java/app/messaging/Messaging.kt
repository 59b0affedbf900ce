package app.messaging

/** The engine's messaging types, under the package some plugins import them from. */
typealias BinaryMessenger = messaging.BinaryMessenger

typealias MessageChannel<T> = messaging.MessageChannel<T>

/**
 * ChannelReply and Reply name the same type and can be used interchangeably.
 */
typealias ChannelReply<T> = messaging.MessageChannel.Reply<T>

typealias Reply<T> = messaging.MessageChannel.Reply<T>
