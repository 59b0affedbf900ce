// Plain stand-in for classes of the payments SDK.
package com.stripe.android.financialconnections.presentation

class FinancialConnectionsSheetNativeState

class FinancialConnectionsSheetNativeViewModel {
    companion object { @JvmStatic fun d(k: String?, s: FinancialConnectionsSheetNativeState?) = listOf(k, s) }
}
