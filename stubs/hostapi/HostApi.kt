// Stand-in for in_app_purchase_android's host API (Flutter plugin host code) under the names some of its API code uses.
package hostapi

typealias HostApiImpl = billing.BillingApiHost

typealias HostMessages = billing.BillingMessages

typealias ResultReply = core.PigeonReply
