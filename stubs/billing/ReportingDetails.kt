// Stand-in for in_app_purchase_android's alternative-billing reporting details (Flutter plugin host code): the reply message.
package billing

import core.PigeonMessage

class ReportingDetailsResponse(val billingResult: BillingMessages.PlatformBillingResult, val externalTransactionToken: String) :
    PigeonMessage(130) {
    override fun toList() = listOf(billingResult, externalTransactionToken)
}
