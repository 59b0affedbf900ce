// Plain stand-in for classes of the payments SDK.
package com.stripe.android.financialconnections.model

class AccountHolder { class Type { companion object { @JvmStatic fun a(): Any = Type() } } }

class Balance { class Type { companion object { @JvmStatic fun a(): Any = Type() } } }

class BalanceRefresh {
    class BalanceRefreshStatus { companion object { @JvmStatic fun a(): Any = BalanceRefreshStatus() } }
}

class LinkAccountSessionPaymentAccount {
    class MicrodepositVerificationMethod {
        companion object { @JvmStatic fun a(): Any = MicrodepositVerificationMethod() }
    }
}

class OwnershipRefresh { class Status { companion object { @JvmStatic fun a(): Any = Status() } } }
