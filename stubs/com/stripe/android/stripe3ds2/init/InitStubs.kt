// Plain stand-in for classes of the payments SDK.
package com.stripe.android.stripe3ds2.init

class DefaultAppInfoRepository {
    class Store { class Default { companion object { @JvmStatic fun a(c: android.content.Context?) = listOf(c) } } }
}
