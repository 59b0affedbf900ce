// Plain stand-in for classes of the payments SDK.
package com.stripe.attestation

class IntegrityStandardRequestManager {
    companion object { @JvmStatic fun a(m: IntegrityStandardRequestManager?) = listOf(m) }
}
