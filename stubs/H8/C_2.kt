// Plain stand-ins for Firebase Messaging's proxy-notification set-up (a remote service; obfuscated H8.C_2, H8.E_2).
package H8

import android.content.Context

object C_2 {
    fun a(context: Context) {}
}

object E_2 {
    fun b(context: Context, rpc: Any?, enabled: Boolean) {}
}
