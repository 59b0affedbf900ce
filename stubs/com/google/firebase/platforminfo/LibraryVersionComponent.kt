// Stand-in for Firebase's library-version component: the function that reads a version from a context.
package com.google.firebase.platforminfo

object LibraryVersionComponent {
    fun interface VersionExtractor<T> {
        fun extract(t: T): String
    }
}
