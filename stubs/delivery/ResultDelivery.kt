// Stand-in for Kotlin's Result boxing at a callback under another renamed package: callbacks.FailureDelivery.
package delivery

typealias ResultDelivery = callbacks.FailureDelivery
