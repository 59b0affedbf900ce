// Plain stand-in for classes of the payments SDK.
package com.stripe.android.financialconnections.features.notice

class NoticeSheetKt { companion object { @JvmStatic fun b(): Any = NoticeSheetKt() } }
