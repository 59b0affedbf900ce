// Stand-in for pigeon's generated plugin helpers (Flutter plugin host code): error lists, the reply of a host call, the message codec.
package core

import android.util.Log
import app.webbridge.WebBridgeException
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import messaging.ChannelReply
import messaging.StandardMessageCodec

object PigeonErrors {
    /** The error reply: [code, message, details], from a FlutterError or any other throwable. */
    @JvmStatic
    fun wrapError(error: Throwable): ArrayList<Any?> =
        if (error is WebBridgeException) arrayListOf(error.code, error.message, error.details)
        else arrayListOf(error.javaClass.simpleName, error.toString(),
            "Cause: " + error.cause + ", Stacktrace: " + Log.getStackTraceString(error))

    /** [wrapError], under the name some plugins call. */
    @JvmStatic
    fun wrap(error: Throwable) = wrapError(error)
}

/** The result of an asynchronous host call: replies [value] into [wrapped], or the error list. */
open class PigeonReply(@JvmField val wrapped: MutableList<Any?>, @JvmField val reply: ChannelReply<Any?>) {
    /** The list the value goes into, under the name some plugins read it by. */
    val results get() = wrapped

    /** [wrapped], under the name firebase_auth's completions read it by. */
    val values get() = wrapped

    fun success(value: Any? = null) {
        wrapped.add(0, value)
        reply.reply(wrapped)
    }

    /** [success], as a billing-result callback is called. */
    fun onResult(value: Any?) = success(value)

    /** The error list of [error]; a task's exception comes typed nullable. */
    fun error(error: Throwable?) = reply.reply(PigeonErrors.wrapError(error!!))

    /** [reply] and [error], under the names some plugins use. */
    val replyTarget get() = reply

    fun fail(error: Throwable) = error(error)
}

/** A pigeon data class: written as its [tag] and the list of its fields. */
abstract class PigeonMessage(@Transient val tag: Int) {
    abstract fun toList(): List<Any?>
}

/** A plugin's pigeon codec: messages go out as tag and fields; those the host receives are built by [readers]. */
open class PigeonCodec(private val readers: Map<Int, (List<Any?>) -> Any?> = emptyMap()) : StandardMessageCodec() {
    override fun writeValue(stream: ByteArrayOutputStream, value: Any?) {
        if (value !is PigeonMessage) return super.writeValue(stream, value)
        stream.write(value.tag)
        writeValue(stream, value.toList())
    }

    @Suppress("UNCHECKED_CAST")
    override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? {
        val reader = readers[type.toInt() and 0xff] ?: return super.readValueOfType(type, buffer)
        return reader(readValue(buffer) as List<Any?>)
    }
}
