// Plain stand-in for emoji2's default font loading (obfuscated names; the emoji font comes from a device font provider):
// the initializer's loader, the default config lookup, the font-request config and its loader, the load callbacks.
package androidx.emoji2.text

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor

class EmojiCompatInitializer {
    /** The background loader of the default config. */
    class b_2(@JvmField val a: Context)
}

class c_2 {
    /** Told how loading the emoji metadata ended. */
    abstract class h_2 {
        abstract fun a(throwable: Throwable)
    }

    /** Loads the emoji metadata. */
    fun interface g_2 {
        fun a(callback: h_2)
    }
}

/** The default config: the config of the system font provider, or null when the device has none. */
object a_2 {
    @JvmStatic
    fun a(context: Context): e_2? {
        val provider = context.packageManager.queryIntentContentProviders(Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0)
            .firstOrNull { it.providerInfo.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM != 0 } ?: return null
        return e_2(e_2.b_2(provider.providerInfo.authority))
    }
}

/** The config that loads its font from a provider. */
class e_2(@JvmField val a: c_2.g_2) {
    class b_2(private val authority: String) : c_2.g_2 {
        @JvmField val d = Any()

        /** Where loading runs; set under [d]. */
        @JvmField var f: Executor? = null

        /** The provider holds no emoji font for this app. */
        override fun a(callback: c_2.h_2) {
            val executor = synchronized(d) { f } ?: Executor { it.run() }
            executor.execute { callback.a(IllegalStateException("No emoji font from $authority")) }
        }
    }
}

/** Forwards the outcome, then stops the loader's executor. */
class d_2(private val callback: c_2.h_2, private val executor: ThreadPoolExecutor) : c_2.h_2() {
    override fun a(throwable: Throwable) {
        try {
            callback.a(throwable)
        } finally {
            executor.shutdown()
        }
    }
}
