// Stand-in for the maps SDK's model values (play-services-maps): positions, camera and bounds, parcelled as the service reads them.
package com.google.android.gms.maps.model

import android.os.Parcel
import android.os.Parcelable

/** A Parcelable's creator from its reader. */
class Creator<T>(private val read: (Parcel) -> T) : Parcelable.Creator<T> {
    override fun createFromParcel(source: Parcel) = read(source)

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int) = arrayOfNulls<Any>(size) as Array<T>
}

/**
 * Coordinates are kept as given, unlike the SDK's LatLng, which clamps latitude to ±90 and wraps
 * longitude.
 */
data class LatLng(@JvmField val latitude: Double, @JvmField val longitude: Double) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
    }

    companion object {
        @JvmField
        val CREATOR = Creator { LatLng(it.readDouble(), it.readDouble()) }
    }
}

data class CameraPosition(@JvmField val target: LatLng, @JvmField val zoom: Float) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        target.writeToParcel(dest, flags)
        dest.writeFloat(zoom)
    }

    companion object {
        @JvmField
        val CREATOR = Creator { CameraPosition(LatLng.CREATOR.createFromParcel(it), it.readFloat()) }
    }
}

data class LatLngBounds(@JvmField val southwest: LatLng, @JvmField val northeast: LatLng) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        southwest.writeToParcel(dest, flags)
        northeast.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR = Creator { LatLngBounds(LatLng.CREATOR.createFromParcel(it), LatLng.CREATOR.createFromParcel(it)) }
    }
}
