// Stand-in for flutter_secure_storage's key-cipher factory (obfuscated k9.c_2); its RSA key cipher (e_2) is the
// plugin's KeystoreCipher under its obfuscated name.
package k9

import android.content.Context

fun interface c_2 {
    fun i(context: Context): a_2
}

typealias e_2 = securestorage.KeystoreCipher
