// Plain stand-in for classes of the payments SDK.
package com.stripe.android.ui.core.elements.events

class AnalyticsEventReporterKt { companion object { @JvmStatic fun a(): Any = AnalyticsEventReporterKt() } }
