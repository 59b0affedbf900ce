// Stand-ins for the secure-storage plugin's ciphers (obfuscated k9): the key cipher (a_2), the storage cipher (g_2),
// the storage-cipher factory (j), and the AES storage cipher (f_2) whose key is kept wrapped by the key cipher.
package k9

import android.content.Context
import android.util.Base64
import java.security.Key
import javax.crypto.KeyGenerator

typealias a_2 = securestorage.KeyCipher

interface g_2

fun interface j {
    @Throws(Exception::class)
    fun i(context: Context, config: a_2): g_2
}

/** Loads the AES key from the plugin's preferences, or creates and stores one, wrapped by the key cipher. */
class f_2(context: Context, cipher: a_2) : g_2 {
    @JvmField val key: Key

    init {
        val preferences = context.getSharedPreferences("FlutterSecureKeyStorage", Context.MODE_PRIVATE)
        val stored = preferences.getString("aesKey", null)
        key = if (stored != null) {
            cipher.unwrap(Base64.decode(stored, Base64.DEFAULT), "AES")
        } else {
            KeyGenerator.getInstance("AES").apply { init(128) }.generateKey().also {
                preferences.edit().putString("aesKey", Base64.encodeToString(cipher.wrap(it), Base64.DEFAULT)).apply()
            }
        }
    }
}
