// Plain stand-in for Stripe Financial Connections' analytics events (the payments SDK): an event's name and metadata.
package com.stripe.android.financialconnections.analytics

class FinancialConnectionsEvent(val name: String, val metadata: Map<String, Any?>)

fun interface FinancialConnectionsEventListener {
    fun onEvent(event: FinancialConnectionsEvent)
}
