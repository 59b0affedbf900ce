// Stand-in names for in_app_purchase_android's host side (Flutter plugin host code) where it shows billing dialogs.
package dialogs

typealias DialogHost = billing.BillingApiHost

typealias DialogMessages = billing.BillingMessages

typealias DialogReply = core.PigeonReply
