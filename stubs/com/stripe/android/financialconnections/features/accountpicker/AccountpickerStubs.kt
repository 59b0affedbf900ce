// Plain stand-in for classes of the payments SDK.
package com.stripe.android.financialconnections.features.accountpicker

class AccountPickerState

class AccountPickerViewModel {
    companion object {
        @JvmStatic fun f(s: Set<*>?, a: AccountPickerState?) = listOf(s, a)
        @JvmStatic fun b(a: AccountPickerState?) = listOf(a)
    }
}
