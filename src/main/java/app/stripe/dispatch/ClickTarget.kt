package app.stripe.dispatch

import android.view.View
import messaging.MethodChannel

/** A payment button's platform view: its view, and the channel its presses go to the Dart side on. */
class ClickTarget(@JvmField val view: View, @JvmField val channel: MethodChannel)

/** The same platform view, under the name the click installer casts to. */
typealias ClickInstaller = ClickTarget
