package app.billing

/** in_app_purchase's host side under the names some of its API code uses. */
typealias EditingHost = billing.BillingApiHost

typealias Errors = billing.BillingMessages

typealias ReplyCollector = core.PigeonReply

typealias BillingResultCallback = core.PigeonReply

/**
 * Translator under a second name: the same object, with the same two methods.
 */
typealias BillingResultMapper = Translator
