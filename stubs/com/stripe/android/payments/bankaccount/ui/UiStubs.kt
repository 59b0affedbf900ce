// Plain stand-in for classes of the payments SDK.
package com.stripe.android.payments.bankaccount.ui

class CollectBankAccountActivity {
    companion object { @JvmStatic fun p(a: CollectBankAccountActivity?) = listOf(a) }
}
