// Plain stand-in for classes of the payments SDK.
package com.stripe.android.financialconnections.ui

class FinancialConnectionsSheetNativeActivityKt {
    companion object {
        @JvmStatic fun a(): Any = FinancialConnectionsSheetNativeActivityKt()
        @JvmStatic fun b(): Any = FinancialConnectionsSheetNativeActivityKt()
        @JvmStatic fun c(): Any = FinancialConnectionsSheetNativeActivityKt()
        @JvmStatic fun d(): Any = FinancialConnectionsSheetNativeActivityKt()
    }
}
