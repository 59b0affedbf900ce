// Stand-in for the maps SDK's object options, handles and visible region (play-services-maps).
package model

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.maps.zzaj
import com.google.android.gms.internal.maps.zzaw
import com.google.android.gms.maps.model.Creator
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

class CircleOptions

class GroundOverlayOptions

class MarkerOptions(@JvmField val position: LatLng = LatLng(0.0, 0.0))

class PolygonOptions

class PolylineOptions

class TileOptions

/** A polyline, by its delegate. */
class PolylineHandle(@JvmField val delegate: zzaw)

/** A marker, by its delegate: two handles of one marker are equal. */
data class RemoteHandle(@JvmField val delegate: zzaj?) {
    val id get() = delegate!!.id

    val position get() = delegate!!.position
}

/** The part of the map on screen. */
data class VisibleRegion(@JvmField val latLngBounds: LatLngBounds) : Parcelable {
    override fun describeContents() = 0

    /**
     * The maps SDK's region also holds and parcels its four corner points; only the bounds are
     * written here.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = latLngBounds.writeToParcel(dest, flags)

    companion object {
        @JvmField
        val CREATOR = Creator { VisibleRegion(LatLngBounds.CREATOR.createFromParcel(it)) }
    }
}
