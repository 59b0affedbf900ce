package dispatch

/** A queued method call and its result, under the name the background worker's code uses. */
typealias InvocationTask = calls.PendingCall
