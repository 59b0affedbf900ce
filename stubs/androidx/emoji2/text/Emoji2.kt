// Plain stand-in for emoji2's default font loading (the emoji font comes from a device font provider):
// the initializer's loader, the default config lookup, the font-request config and its loader, the load callbacks.
package androidx.emoji2.text

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor

class EmojiCompatInitializer {
    /** The background loader of the default config. */
    class BackgroundDefaultLoader(@JvmField val context: Context)
}

class EmojiCompat {
    /** Told how loading the emoji metadata ended. */
    abstract class MetadataRepoLoaderCallback {
        abstract fun onFailed(throwable: Throwable)
    }

    /** Loads the emoji metadata. */
    fun interface MetadataRepoLoader {
        fun load(callback: MetadataRepoLoaderCallback)
    }
}

/** The default config: the config of the system font provider, or null when the device has none. */
object DefaultEmojiCompatConfig {
    @JvmStatic
    fun create(context: Context): FontRequestEmojiCompatConfig? {
        val provider = context.packageManager.queryIntentContentProviders(Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0)
            .firstOrNull { it.providerInfo.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM != 0 } ?: return null
        return FontRequestEmojiCompatConfig(FontRequestEmojiCompatConfig.FontRequestMetadataLoader(provider.providerInfo.authority))
    }
}

/** The config that loads its font from a provider. */
class FontRequestEmojiCompatConfig(@JvmField val metadataLoader: EmojiCompat.MetadataRepoLoader) {
    class FontRequestMetadataLoader(private val authority: String) : EmojiCompat.MetadataRepoLoader {
        @JvmField val lock = Any()

        /** Where loading runs; set under [lock]. */
        @JvmField var executor: Executor? = null

        /** The provider holds no emoji font for this app. */
        override fun load(callback: EmojiCompat.MetadataRepoLoaderCallback) {
            // Always reports failure, unlike emoji2's loader, which fetches the font from the
            // provider and builds the metadata from it.
            val runner = synchronized(lock) { executor } ?: Executor { it.run() }
            runner.execute { callback.onFailed(IllegalStateException("No emoji font from $authority")) }
        }
    }
}

/** Forwards the outcome, then stops the loader's executor. */
class ExecutorShutdownCallback(
    private val callback: EmojiCompat.MetadataRepoLoaderCallback, private val executor: ThreadPoolExecutor
) : EmojiCompat.MetadataRepoLoaderCallback() {
    override fun onFailed(throwable: Throwable) {
        try {
            callback.onFailed(throwable)
        } finally {
            executor.shutdown()
        }
    }
}
