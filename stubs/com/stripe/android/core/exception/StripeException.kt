// Plain stand-in for the payments SDK's exception.
package com.stripe.android.core.exception

open class StripeException(message: String?) : Exception(message)
