// Stand-in for the app-events SDK's device helper (obfuscated A5.g_2): whether the app runs on an emulator.
package A5

import android.os.Build

object g_2 {
    fun b() = Build.FINGERPRINT.startsWith("generic") || Build.MODEL.contains("Emulator") || Build.MODEL.contains("sdk")
}
