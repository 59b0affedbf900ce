package securestorage

import android.content.Context
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.security.Key
import java.security.KeyFactory
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

/** Makes the key cipher that guards the secure-storage plugin's storage key. */
fun interface CipherFactory {
    fun createProvider(context: Context): KeyCipher
}

/** Wraps a secret key for storage, and unwraps it back. */
interface KeyCipher {
    fun wrap(key: Key): ByteArray

    fun unwrap(wrapped: ByteArray, algorithm: String): Key
}

/**
 * An RSA key pair kept in a software keystore, a file in the app's private files (there is no AndroidKeyStore
 * here): keys are wrapped with the public key and unwrapped with the private one.
 */
class KeystoreCipher(context: Context) : KeyCipher {
    private val keyPair: KeyPair

    init {
        // There is one file, and so one key pair, per app package.
        val file = File(context.filesDir, context.packageName + ".KeyCipher")
        // Locked on the class, so two ciphers made at once can't both generate and write the file.
        keyPair = synchronized(KeystoreCipher::class.java) {
            if (file.exists()) {
                DataInputStream(file.inputStream()).use { input ->
                    val rsa = KeyFactory.getInstance("RSA")
                    // Each record is a 4-byte big-endian length and then the bytes: first the
                    // X.509 public key, then the PKCS#8 private key. A 2048-bit public key is 294
                    // bytes, so its record starts 00 00 01 26.
                    fun next() = ByteArray(input.readInt()).also { input.readFully(it) }
                    KeyPair(rsa.generatePublic(X509EncodedKeySpec(next())), rsa.generatePrivate(PKCS8EncodedKeySpec(next())))
                }
            } else {
                // Generated only when the file is missing. Later runs read the same pair back, and
                // without the file no wrapped key can be unwrapped.
                val pair = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
                DataOutputStream(file.outputStream()).use { out ->
                    for (encoded in listOf(pair.public.encoded, pair.private.encoded)) {
                        out.writeInt(encoded.size)
                        out.write(encoded)
                    }
                }
                pair
            }
        }
    }

    /**
     * A new Cipher on every call, since Cipher objects keep state and aren't thread-safe.
     */
    private fun cipher(mode: Int, key: Key) = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(mode, key) }

    /**
     * PKCS#1 v1.5 padding with a 2048-bit key wraps at most 256 − 11 = 245 bytes of key material.
     */
    override fun wrap(key: Key): ByteArray = cipher(Cipher.WRAP_MODE, keyPair.public).wrap(key)

    override fun unwrap(wrapped: ByteArray, algorithm: String): Key =
        cipher(Cipher.UNWRAP_MODE, keyPair.private).unwrap(wrapped, algorithm, Cipher.SECRET_KEY)
}
