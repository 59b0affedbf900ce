// The app-events SDK's event queue and flush reason under their obfuscated names (o5.g_2, o5.n_2).
package o5

typealias g_2 = appevents.EventQueue
typealias n_2 = appevents.FlushReason
