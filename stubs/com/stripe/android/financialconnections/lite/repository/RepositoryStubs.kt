// Plain stand-in for classes of the payments SDK.
package com.stripe.android.financialconnections.lite.repository

class FinancialConnectionsLiteRepositoryImpl {
    companion object {
        @JvmStatic fun b(c: com.stripe.android.financialconnections.FinancialConnectionsSheetConfiguration?) = listOf(c)
    }
}
