// Plain stand-in for classes of the payments SDK.
package com.stripe.android.customersheet

class CustomerSheetComposeKt { companion object { @JvmStatic fun b(): Any = CustomerSheetComposeKt() } }

class CustomerSheetViewModel { companion object { @JvmStatic fun l(m: CustomerSheetViewModel?) = listOf(m) } }
