// Plain stand-in for the billing client's BillingResult (obfuscated com.android.billingclient.api.a_2); a type only.
package com.android.billingclient.api

class a_2
