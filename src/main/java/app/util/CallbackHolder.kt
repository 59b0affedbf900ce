package app.util

/** A Dart-side call's callback, held until the reply comes. */
class CallbackHolder(@JvmField val callback: Any?)
