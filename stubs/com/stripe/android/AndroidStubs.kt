// Plain stand-in for classes of the payments SDK.
package com.stripe.android

class EphemeralKeyManager {
    class Factory { class Default { companion object { @JvmStatic fun a(): Any = Default() } } }
    companion object { @JvmStatic fun a(): Any = EphemeralKeyManager() }
}
