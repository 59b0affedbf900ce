// Plain stand-in for classes of the payments SDK.
package com.stripe.android.paymentsheet.paymentdatacollection.cvcrecollection

class CvcRecollectionActivity { companion object { @JvmStatic fun o(a: CvcRecollectionActivity?) = listOf(a) } }

class CvcRecollectionViewState

class DefaultCvcRecollectionInteractor {
    companion object { @JvmStatic fun a(s: CvcRecollectionViewState?) = listOf(s) }
}
