// Stand-in for the app-events SDK's device helper: whether the app runs on an emulator.
package appevents

import android.os.Build

object AppEventUtility {
    fun isEmulator() = Build.FINGERPRINT.startsWith("generic") || Build.MODEL.contains("Emulator") || Build.MODEL.contains("sdk")
}
