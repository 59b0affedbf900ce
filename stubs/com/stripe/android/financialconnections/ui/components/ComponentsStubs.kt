// Plain stand-in for classes of the payments SDK.
package com.stripe.android.financialconnections.ui.components

class TopAppBarKt {
    companion object { @JvmStatic fun h(c: state.StateCell?, p: layout.Placement?) = listOf(c, p) }
}
