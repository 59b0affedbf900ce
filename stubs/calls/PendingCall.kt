// Stand-in for a Flutter plugin's queued method call (plugin host code): the call and the result that answers it.
package calls

import channel.Call
import channel.CallResult

class PendingCall(@JvmField val call: Call, @JvmField val result: CallResult)
