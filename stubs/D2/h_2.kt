// Stand-ins for media3's codec pieces (obfuscated D2): the asynchronous codec callback's flush bookkeeping (h_2), a
// codec's info (t_2), the codec-ranking function (H_2.f_2).
package D2

class h_2 {
    @JvmField val a = Any()

    /** Shut down: flushes are no longer counted. */
    @JvmField var m = false

    /** Flushes asked for and not yet completed. */
    @JvmField var l = 0
    @JvmField var n: IllegalStateException? = null

    /** Completed flushes, each of which restarted the codec. */
    @JvmField var flushes = 0

    fun a() {
        flushes++
    }
}

class t_2(@JvmField val a: String)

class H_2 {
    fun interface f_2<T> {
        fun c(info: T): Int
    }
}
