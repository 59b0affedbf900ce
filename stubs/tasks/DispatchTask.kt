// The plugin call task (callbacks.CallbackTask) under the name the transport task's file uses.
package tasks

import calls.PendingCall
import plugin.CallDispatcher

class DispatchTask(kind: Int, dispatcher: CallDispatcher, call: PendingCall) :
    callbacks.CallbackTask(kind, dispatcher, call)
