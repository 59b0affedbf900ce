package app.video

object Callbacks {
    /** An event handed to each listener of a set. */
    fun interface ResultCallback {
        /**
         * The same response object, possibly null, goes to every listener.
         */
        fun invoke(response: Any?)
    }
}
