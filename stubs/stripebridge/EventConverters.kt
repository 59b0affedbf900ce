// Stand-in for flutter_stripe's converters (Flutter plugin host code): a Financial Connections event as Dart reads it.
package stripebridge

import com.stripe.android.financialconnections.analytics.FinancialConnectionsEvent

object EventConverters {
    @JvmStatic
    fun toEventData(event: FinancialConnectionsEvent) = mapOf("name" to event.name, "metadata" to event.metadata)
}
