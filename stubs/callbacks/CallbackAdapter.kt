// Stand-in for in_app_purchase_android's billing-listener adapter (Flutter plugin host code): the billing answer goes to the pending reply.
package callbacks

import app.billing.Translator
import billing.ReportingDetailsResponse
import billingapi.ReportingDetailsListener
import com.android.billingclient.api.a_2
import core.PigeonReply

class CallbackAdapter(private val reply: PigeonReply, kind: Int) : ReportingDetailsListener {
    override fun onReportingDetailsResponse(result: a_2, externalTransactionToken: String?) =
        reply.success(ReportingDetailsResponse(Translator.fromBillingResult(result), externalTransactionToken ?: ""))
}
