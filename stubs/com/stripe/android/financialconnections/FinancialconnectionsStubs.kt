// Plain stand-in for classes of the payments SDK.
package com.stripe.android.financialconnections

class FinancialConnectionsSheetConfiguration

class FinancialConnectionsSheetActivity {
    companion object { @JvmStatic fun q(): Any = FinancialConnectionsSheetActivity() }
}
