// Stand-in for pigeon's result list helper under a renamed package: app.util.Replies.success.
package replies

object ReplyLists {
    @JvmStatic
    fun wrapResult(value: Any?) = app.util.Replies.success(value)
}
