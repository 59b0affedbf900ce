// Stand-in for flutter_stripe's event emitter (Flutter plugin host code): an event is a call to Dart on the plugin's channel.
package stripeevents

import messaging.BinaryMessenger
import messaging.MethodChannel

class EventEmitter(messenger: BinaryMessenger) {
    private val channel = MethodChannel(messenger, "flutter.stripe/payments")

    fun emit(event: String, data: Any?) = channel.send(event, data, null)
}
