// Stand-in for Firebase's library-version component: a version value read from a context.
package com.google.firebase.platforminfo

object LibraryVersionComponent {
    fun interface VersionExtractor<T> {
        fun extract(context: T): String
    }
}
