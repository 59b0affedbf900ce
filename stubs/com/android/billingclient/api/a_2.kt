// Plain stand-in for Play Billing's BillingResult (obfuscated com.android.billingclient.api.a_2; a billing service).
package com.android.billingclient.api

class a_2(val responseCode: Int, val debugMessage: String)
