// Plain stand-in for the payments SDK's network type detector: the type name of the active network, or null.
package com.stripe.android.core.networking

import android.content.Context
import android.net.ConnectivityManager

class NetworkTypeDetector(private val context: Context) {
    operator fun invoke(): String? = context.getSystemService(ConnectivityManager::class.java)?.activeNetworkInfo?.typeName
}
