// Stand-in for Firebase platform-info (obfuscated e_2): a library-version value read from a context.
package com.google.firebase.platforminfo

class e_2 {
    fun interface a_2<T> {
        fun g(context: T): String
    }
}
