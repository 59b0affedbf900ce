package app.webbridge

/** The proxy APIs of the web view's permission requests and SSL errors: each holds the registrar. */
class PermissionRequestProxy(@JvmField val registrar: WebViewHost)

class SslErrorProxy(@JvmField val registrar: WebViewHost)

/** An SSL error's kind as the Dart side names it. */
enum class SslErrorKind { DATE_INVALID, EXPIRED, ID_MISMATCH, INVALID, NOT_YET_VALID, UNTRUSTED, UNKNOWN }
