// Stand-in for the Flutter engine's method channel (plain): a call goes to Dart as [method, arguments] in the standard codec.
package messaging

class MethodChannel(messenger: BinaryMessenger, name: String) {
    private val channel = MessageChannel(messenger, name, StandardMessageCodec(), null)

    /** Invokes [method] on the Dart side; [callback] gets Dart's answer, if given. */
    fun send(method: String, arguments: Any?, callback: MessageChannel.Reply<Any?>?) {
        // Flutter's method codec writes method and arguments as two values, not one list, and
        // wraps replies in a success or error envelope.
        channel.send(listOf(method, arguments), callback)
    }
}
