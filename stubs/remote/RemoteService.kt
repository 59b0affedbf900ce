// Plain stand-in for a remote (AIDL) service interface: a binder seen as the service.
package remote

import android.os.IBinder
import android.os.IInterface

fun interface RemoteService : IInterface {
    class Stub private constructor() {
        companion object {
            @JvmStatic
            fun asInterface(binder: IBinder): RemoteService =
                binder.queryLocalInterface("remote.RemoteService") as? RemoteService ?: RemoteService { binder }
        }
    }
}
