// Stand-ins for media3's source pieces (obfuscated K2): a progressive media period and its callback, a sample queue's
// shared metadata with its DRM session reference, and the load info and data under their obfuscated names.
package K2

class J_2 {
    /** Released: no more loading is asked for. */
    @JvmField var k0 = false
    @JvmField var N: Callback? = null

    fun interface Callback {
        /** The period asks to continue loading. */
        fun b(period: J_2)
    }
}

class N_2 {
    class b_2(@JvmField val b: Reference)

    fun interface Reference {
        fun release()
    }
}

typealias s_2 = callbacks.LoadInfo
typealias v_2 = callbacks.LoadData
