// Stand-in for Firebase common's registrar (obfuscated a): a value made safe for a user-agent entry.
package com.google.firebase

object FirebaseCommonRegistrar {
    @JvmStatic
    fun a(value: String) = value.replace(' ', '_').replace('/', '_')
}
