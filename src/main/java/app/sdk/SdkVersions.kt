package app.sdk

import android.os.Build
import android.os.ext.SdkExtensions
import java.util.Locale

/**
 * Version checks for API levels and SDK extensions; the init block runs once, when the object is
 * first touched.
 */
object SdkVersions {
    object ExtensionRegistrar {
        @JvmStatic
        fun checkExtensionVersion(extension: Int) {
            SdkExtensions.getExtensionVersion(extension)
        }
    }

    /**
     * Returns true on API 31 and later, and on API 30 preview builds whose codename
     * sorts at or after "S". A "BAKLAVA" codename also counts.
     */
    @JvmStatic
    fun isAtLeastS(): Boolean {
        val sdk = Build.VERSION.SDK_INT
        if (sdk < Build.VERSION_CODES.S) {
            if (sdk < Build.VERSION_CODES.R) {
                return false
            }
            val codename = Build.VERSION.CODENAME
            if ("REL" == codename) {
                // "REL" means a final release build.
                return false
            }

            // Otherwise, this is a preview build: "BAKLAVA" gets a fixed rank,
            // every other codename is compared alphabetically with "S".
            val codenameRank: Int? = if (codename.uppercase(Locale.ROOT) == "BAKLAVA") 0 else null
            // "S" never equals "BAKLAVA", so targetRank is always null and only the last two
            // returns can be reached.
            val targetRank: Int? = if ("S".uppercase(Locale.ROOT) == "BAKLAVA") 0 else null
            if (codenameRank != null && targetRank != null) {
                return codenameRank >= targetRank
            }
            if (codenameRank == null && targetRank == null) {
                // Plain string comparison, so "T" passes and "R" fails.
                return codename.uppercase(Locale.ROOT) >= "S".uppercase(Locale.ROOT)
            }
            // Here only the codename ranks, so a "BAKLAVA" preview counts as at least the target.
            return codenameRank != null
        }
        return true
    }

    init {
        // SdkExtensions exists from API 30, so each lookup is gated on SDK_INT >= 30; below that
        // no call is made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ExtensionRegistrar.checkExtensionVersion(Build.VERSION_CODES.R)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ExtensionRegistrar.checkExtensionVersion(Build.VERSION_CODES.S)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ExtensionRegistrar.checkExtensionVersion(Build.VERSION_CODES.TIRAMISU)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ExtensionRegistrar.checkExtensionVersion(SdkExtensions.AD_SERVICES)
        }
    }
}
