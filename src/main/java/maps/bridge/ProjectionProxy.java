/*
 * Client side of ProjectionDelegate. Each call builds a Parcel from zza(), passes it to zzJ with
 * code 1, 2 or 3, and reads the returned Parcel.
 */
package maps.bridge;

import dynamic.ObjectWrapper;
import dynamic.ValueWrapper;

import util.ObjectWrapperUtil;

import android.os.IBinder;
import android.os.Parcel;

import model.VisibleRegion;

import com.google.android.gms.internal.maps.zza;
import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.maps.model.LatLng;

public final class ProjectionProxy extends zza implements ProjectionDelegate {
    public ProjectionProxy(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }

    @Override
    public final ObjectWrapper fromLatLngToPoint(LatLng latLng) {
        Parcel parcel = zza();
        zzc.zze(parcel, latLng);
        // Unlike the other two methods, this one hands the returned Parcel to
        // ObjectWrapperUtil.wrap and does not recycle it here.
        return ObjectWrapperUtil.wrap(zzJ(2, parcel));
    }

    @Override
    public final VisibleRegion getVisibleRegion() {
        Parcel result = zzJ(3, zza());
        VisibleRegion visibleRegion = (VisibleRegion) zzc.zza(result, VisibleRegion.CREATOR);
        // Recycling happens only after zzc.zza has read the VisibleRegion, since reading from a
        // recycled Parcel is invalid.
        result.recycle();
        return visibleRegion;
    }

    @Override
    public final LatLng fromPointToLatLng(ValueWrapper valueWrapper) {
        Parcel parcel = zza();
        zzc.zzg(parcel, valueWrapper);
        Parcel result = zzJ(1, parcel);
        LatLng latLng = (LatLng) zzc.zza(result, LatLng.CREATOR);
        result.recycle();
        return latLng;
    }
}
