// Stand-in for androidx.core's SDK extension check: the platform's R extension level.
package compat

import android.os.Build
import android.os.ext.SdkExtensions

object SdkExtensionCheck {
    @JvmStatic
    fun extensionVersion() = SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R)
}
