// Stand-in for Tink's primitive constructor: the function that builds a primitive from a key.
package com.google.crypto.tink.internal

import com.google.crypto.tink.Key
import java.security.GeneralSecurityException

class PrimitiveConstructor {
    fun interface PrimitiveConstructionFunction {
        @Throws(GeneralSecurityException::class)
        fun constructPrimitive(key: Key): Any
    }
}
