// Stand-in for Tink's primitive constructor (obfuscated n_2): the function that builds a primitive from a key.
package com.google.crypto.tink.internal

import com.google.crypto.tink.Key
import java.security.GeneralSecurityException

class n_2 {
    fun interface a_2 {
        @Throws(GeneralSecurityException::class)
        fun a(key: Key): Any
    }
}
