// Stand-in for Firebase common's registrar: a value made safe for a user-agent entry.
package com.google.firebase

object FirebaseCommonRegistrar {
    @JvmStatic
    fun safeValue(value: String) = value.replace(' ', '_').replace('/', '_')
}
