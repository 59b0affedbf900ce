// Stand-in names for the Flutter engine's method call and its result (plain stand-ins for the host): channel.Call, CallResult.
package messaging

typealias Invocation = channel.Call

typealias InvocationResult = channel.CallResult
