// Stand-ins for the secure-storage plugin's ciphers: the storage cipher, the storage-cipher factory, and the AES
// storage cipher whose key is kept wrapped by the key cipher.
package securestorage

import android.content.Context
import android.util.Base64
import java.security.Key
import javax.crypto.KeyGenerator

/**
 * No methods here; the plugin's cipher also declares encrypt and decrypt of byte arrays.
 */
interface StorageCipher

fun interface StorageCipherFunction {
    @Throws(Exception::class)
    fun apply(context: Context, config: KeyCipher): StorageCipher
}

/** Loads the AES key from the plugin's preferences, or creates and stores one, wrapped by the key cipher. */
class StorageCipher18Implementation(context: Context, cipher: KeyCipher) : StorageCipher {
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
