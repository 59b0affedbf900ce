package app.channel

/** A failed result handed to its callback: the one FailureDelivery. */
typealias ResultDelivery = callbacks.FailureDelivery
