// Plain stand-in for classes of the payments SDK.
package com.stripe.android.paymentelement.embedded.content

class DefaultEmbeddedConfigurationHandler {
    companion object { @JvmStatic fun a(i: config.EmbeddedConfigurationInput?) = listOf(i) }
}

class DefaultEmbeddedContentHelper {
    companion object { @JvmStatic fun e(): Any = DefaultEmbeddedContentHelper() }
}

class DefaultEmbeddedWalletsHelper {
    companion object {
        @JvmStatic fun a(): Any = DefaultEmbeddedWalletsHelper()
        @JvmStatic fun c(): Any = DefaultEmbeddedWalletsHelper()
    }
}
