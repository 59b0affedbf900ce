// Stand-ins for media3's common utilities (obfuscated q2): a consumer (e_2), a listener-set event (k_2.a_2), and the
// platform's SDK level (A_2.a_5).
package q2

import android.os.Build

fun interface e_2<T> {
    fun accept(t: T)
}

class k_2 {
    fun interface a_2<T> {
        fun invoke(listener: T)
    }
}

object A_2 {
    @JvmField val a_5 = Build.VERSION.SDK_INT
}
