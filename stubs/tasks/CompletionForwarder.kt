// Stand-in for firebase_auth's credential completion (Flutter plugin host code): ChannelHandler's credential reply (kind 23).
package tasks

import app.channel2.ChannelHandler
import com.google.android.gms.tasks.OnCompleteListener
import core.PigeonReply

class CompletionForwarder(reply: PigeonReply, kind: Int) : OnCompleteListener<Any?> by ChannelHandler(reply, 23)
