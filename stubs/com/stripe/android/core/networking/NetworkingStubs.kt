// Plain stand-in for classes of the payments SDK.
package com.stripe.android.core.networking

class ApiRequest { class Options }

class RequestHeadersFactory {
    class FileUpload {
        companion object { @JvmStatic fun a(o: com.stripe.android.core.networking.ApiRequest.Options?) = listOf(o) }
    }
}
