// Stand-in for the maps SDK's binder layer (obfuscated play-services-maps): proxy and stub bases, parcel helpers, object delegates.
package com.google.android.gms.internal.maps

import android.os.BadParcelableException
import android.os.Binder
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng

/** Client proxy base: each call is one transaction on [remote], whose interface token is [descriptor]. */
open class zza(private val remote: IBinder, private val descriptor: String) : IInterface {
    override fun asBinder() = remote

    /** A new request, the interface token written. */
    protected fun zza(): Parcel = Parcel.obtain().apply { writeInterfaceToken(descriptor) }

    /** Sends [data] under [code] and returns the reply, past its no-exception header; the caller recycles it. */
    protected fun zzJ(code: Int, data: Parcel): Parcel {
        val reply = Parcel.obtain()
        try {
            remote.transact(code, data, reply, 0)
            reply.readException()
        } catch (e: RuntimeException) {
            reply.recycle()
            throw e
        } finally {
            data.recycle()
        }
        return reply
    }

    /** Sends [data] under [code] for a call with no result. */
    protected fun zzc(code: Int, data: Parcel) = zzJ(code, data).recycle()
}

/** Stub base: checks the interface token, then [zza] decodes the call; false means an unknown code. */
abstract class zzb(descriptor: String) : Binder(), IInterface {
    init {
        attachInterface(this, descriptor)
    }

    override fun asBinder(): IBinder = this

    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        if (code > LAST_CALL_TRANSACTION) return super.onTransact(code, data, reply, flags)
        data.enforceInterface(interfaceDescriptor!!)
        return zza(code, data, reply!!, flags)
    }

    abstract fun zza(code: Int, data: Parcel, reply: Parcel, flags: Int): Boolean
}

/** Parcel helpers: a typed value is a presence flag, then its fields. */
object zzc {
    @JvmStatic
    fun <T> zza(parcel: Parcel, creator: Parcelable.Creator<T>): T? =
        if (parcel.readInt() == 0) null else creator.createFromParcel(parcel)

    /** Fails when a call's arguments were not all read. */
    @JvmStatic
    fun zzd(parcel: Parcel) {
        val left = parcel.dataAvail()
        if (left > 0) throw BadParcelableException("Parcel data not fully consumed, unread size: $left")
    }

    @JvmStatic
    fun zze(parcel: Parcel, value: Parcelable?) {
        if (value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            value.writeToParcel(parcel, 0)
        }
    }

    @JvmStatic
    fun zzg(parcel: Parcel, value: IInterface?) = parcel.writeStrongBinder(value?.asBinder())

    @JvmStatic
    fun zzh(parcel: Parcel) = parcel.readInt() != 0
}

/** The marker delegate from a binder. */
object zzai {
    const val DESCRIPTOR = "com.google.android.gms.maps.model.internal.IMarkerDelegate"

    /**
     * A binder with no local marker delegate gives null here; the SDK wraps a remote one in a
     * proxy.
     */
    @JvmStatic
    fun zzb(binder: IBinder?): zzaj? = binder?.queryLocalInterface(DESCRIPTOR) as zzaj?
}

/** Marker delegate: the id the map gave the marker, and where it stands (set to move it). */
interface zzaj : IInterface {
    val id: String

    var position: LatLng

    /** Takes the marker off its map. */
    fun remove()
}

/** Circle delegate. */
interface zzao : IInterface

/** Tile overlay delegate. */
interface zzar : IInterface

/** Polyline delegate. */
interface zzaw : IInterface

/** Ground overlay delegate. */
interface zzn : IInterface

/** Polygon delegate. */
interface zzx : IInterface
