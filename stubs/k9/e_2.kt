// Stand-in for flutter_secure_storage's key-cipher factory (obfuscated k9.c_2) and its RSA key cipher (e_2), whose key pair a software keystore keeps (no AndroidKeyStore here).
package k9

import android.content.Context
import java.security.Key
import java.security.KeyPair
import java.security.KeyPairGenerator
import javax.crypto.Cipher

fun interface c_2 {
    fun i(context: Context): a_2
}

class e_2(context: Context) : a_2 {
    private val pair: KeyPair = synchronized(keystore) {
        keystore.getOrPut(context.packageName + ".FlutterSecureStoragePluginKey") {
            KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
        }
    }

    override fun wrap(key: Key): ByteArray =
        Cipher.getInstance(TRANSFORMATION).apply { init(Cipher.WRAP_MODE, pair.public) }.wrap(key)

    override fun unwrap(wrapped: ByteArray, algorithm: String): Key =
        Cipher.getInstance(TRANSFORMATION).apply { init(Cipher.UNWRAP_MODE, pair.private) }.unwrap(wrapped, algorithm, Cipher.SECRET_KEY)

    private companion object {
        const val TRANSFORMATION = "RSA/ECB/PKCS1Padding"
        val keystore = HashMap<String, KeyPair>()
    }
}
