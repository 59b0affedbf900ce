// Stand-ins for media3's common utilities (obfuscated q2): a consumer (e_2, the one functions.ValueConsumer), a
// listener-set event (k_2.a_2, the one listeners.ListenerSet.Event), and the platform's SDK level (A_2.a_5).
package q2

import android.os.Build

typealias e_2<T> = functions.ValueConsumer<T>

class k_2 {
    fun interface a_2<T> : listeners.ListenerSet.Event<T>
}

object A_2 {
    @JvmField val a_5 = Build.VERSION.SDK_INT
}
