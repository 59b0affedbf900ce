package app

import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import messaging.MessageChannel
import messaging.StandardMessageCodec

/** A custom pigeon value as the Dart side sees it: its tag and its body (the field list, or an identifier). */
data class Tagged(val tag: Int, val value: Any?)

/** The Dart side's codec: the standard one, with custom values read and written as [Tagged]. */
object DartCodec : StandardMessageCodec() {
    override fun writeValue(stream: ByteArrayOutputStream, value: Any?) {
        // Anything but a Tagged value is written by the standard codec.
        if (value !is Tagged) return super.writeValue(stream, value)
        stream.write(value.tag)
        // This codec's writeValue is used for the body, so nested Tagged values get their own
        // tags.
        writeValue(stream, value.value)
    }

    /**
     * The tag is masked because Byte is signed: tag 130 arrives as −126.
     */
    override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? =
        if (type.toInt() and 0xff >= 128) Tagged(type.toInt() and 0xff, readValue(buffer)) else super.readValueOfType(type, buffer)
}

/** Sends [args] on the pigeon channel `dev.flutter.pigeon.<api>` as the Dart side does; the reply, or null while none came ([later] gets it). */
fun MainActivity.send(api: String, vararg args: Any?, later: (Any?) -> Unit = {}): List<*>? {
    // Stays null unless the host replies during send itself; a later reply goes only to [later].
    var reply: List<*>? = null
    MessageChannel(engine.messenger, "dev.flutter.pigeon.$api", DartCodec, null).send(listOf(*args)) { reply = it as List<*>; later(it) }
    return reply
}

/** Plays Dart listening on `dev.flutter.pigeon.<api>` for each api of [answers]: hears "<Api>.<method>" and the message, replies the answer. */
fun MainActivity.listen(answers: Map<String, Any?>) = ArrayList<Pair<String, Any?>>().also { heard ->
    for ((api, answer) in answers) MessageChannel(engine.messenger, "dev.flutter.pigeon.$api", DartCodec, null)
        .setMessageHandler { message, reply -> heard.add(api.substringAfter('.') to message); reply.reply(answer) }
}
