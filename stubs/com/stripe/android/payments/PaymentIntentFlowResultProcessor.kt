// Plain stand-in for the payments SDK's payment-intent result processor and its injection factory.
package com.stripe.android.payments

import inject.InstanceSupplier

class PaymentIntentFlowResultProcessor(@JvmField val dependency: Any?) {
    companion object {
        /** A processor made with what the supplier gives. */
        @JvmStatic
        fun newInstance(supplier: InstanceSupplier) = PaymentIntentFlowResultProcessor(supplier.get())
    }
}
