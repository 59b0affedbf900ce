// Stand-in for the maps plugin's no-op void result: Dart's answer to a map event needs no action.
package reply

class ReplyBox {
    fun success() {}

    fun error(error: Throwable) {}
}
