// Stand-in for Play services' object wrapper (IObjectWrapper): an opaque object passed over binder, read back in process.
package dynamic

import android.os.Binder
import android.os.IBinder
import android.os.IInterface

interface ObjectWrapper : IInterface {
    abstract class Stub : Binder(), ObjectWrapper {
        init {
            attachInterface(this, DESCRIPTOR)
        }

        override fun asBinder(): IBinder = this

        companion object {
            const val DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper"

            @JvmStatic
            fun asInterface(binder: IBinder?): ObjectWrapper? = binder?.queryLocalInterface(DESCRIPTOR) as ObjectWrapper?
        }
    }
}

/** Wraps one object; [unwrap] gives it back. */
class ValueWrapper(private val value: Any?) : ObjectWrapper.Stub() {
    companion object {
        @JvmStatic
        fun unwrap(wrapper: ObjectWrapper?): Any? = (wrapper as ValueWrapper?)?.value
    }
}
