// Stand-in for Play services' wrapper helper: the object wrapper a reply carries.
package util

import android.os.Parcel
import dynamic.ObjectWrapper

object ObjectWrapperUtil {
    /** Reads the wrapper's binder from [reply], then recycles it. */
    @JvmStatic
    fun wrap(reply: Parcel): ObjectWrapper? = ObjectWrapper.Stub.asInterface(reply.readStrongBinder()).also { reply.recycle() }
}
