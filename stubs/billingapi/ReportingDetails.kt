// Plain stand-in for Play Billing's alternative-billing reporting-details listener (a billing service).
package billingapi

import com.android.billingclient.api.a_2

fun interface ReportingDetailsListener {
    fun onReportingDetailsResponse(result: a_2, externalTransactionToken: String?)
}
