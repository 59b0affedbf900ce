/*
 * Client side of CameraUpdateService. Each method takes a Parcel from zza(), writes its arguments
 * in order, and passes the parcel with a fixed code to zzJ. The returned Parcel is wrapped as an
 * ObjectWrapper through ObjectWrapperUtil.wrap. Codes 1 to 10 are each used by one method, and the
 * receiver must read the arguments in the same order they are written here.
 */
package maps.bridge;

import dynamic.ObjectWrapper;

import util.ObjectWrapperUtil;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.maps.zza;
import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateProxy extends zza implements CameraUpdateService {
    public CameraUpdateProxy(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }

    @Override
    public final ObjectWrapper zoomIn() {
        // zoomIn and zoomOut write no arguments; they send only the parcel from zza(), under codes
        // 1 and 2.
        return ObjectWrapperUtil.wrap(zzJ(1, zza()));
    }

    @Override
    public final ObjectWrapper zoomOut() {
        return ObjectWrapperUtil.wrap(zzJ(2, zza()));
    }

    @Override
    public final ObjectWrapper scrollBy(float xPixel, float yPixel) {
        Parcel parcel = zza();
        parcel.writeFloat(xPixel);
        parcel.writeFloat(yPixel);
        return ObjectWrapperUtil.wrap(zzJ(3, parcel));
    }

    @Override
    public final ObjectWrapper zoomTo(float zoom) {
        Parcel parcel = zza();
        parcel.writeFloat(zoom);
        return ObjectWrapperUtil.wrap(zzJ(4, parcel));
    }

    @Override
    public final ObjectWrapper zoomBy(float amount) {
        Parcel parcel = zza();
        parcel.writeFloat(amount);
        return ObjectWrapperUtil.wrap(zzJ(5, parcel));
    }

    @Override
    public final ObjectWrapper zoomByAt(float amount, int x, int y) {
        // The amount goes in as a float, then x and y as ints, so zoomByAt(2.0f, 100, 200) puts
        // 2.0, 100 and 200 into the parcel in that order under code 6.
        Parcel parcel = zza();
        parcel.writeFloat(amount);
        parcel.writeInt(x);
        parcel.writeInt(y);
        return ObjectWrapperUtil.wrap(zzJ(6, parcel));
    }

    @Override
    public final ObjectWrapper newCameraPosition(CameraPosition cameraPosition) {
        Parcel parcel = zza();
        zzc.zze(parcel, cameraPosition);
        return ObjectWrapperUtil.wrap(zzJ(7, parcel));
    }

    @Override
    public final ObjectWrapper newLatLng(LatLng latLng) {
        Parcel parcel = zza();
        zzc.zze(parcel, latLng);
        return ObjectWrapperUtil.wrap(zzJ(8, parcel));
    }

    @Override
    public final ObjectWrapper newLatLngBounds(LatLngBounds latLngBounds, int padding) {
        Parcel parcel = zza();
        zzc.zze(parcel, latLngBounds);
        parcel.writeInt(padding);
        // This method uses code 10 while newLatLngZoom uses 9, so the codes do not follow the
        // order of methods in this file; match methods by code, not by position.
        return ObjectWrapperUtil.wrap(zzJ(10, parcel));
    }

    @Override
    public final ObjectWrapper newLatLngZoom(LatLng latLng, float zoom) {
        Parcel parcel = zza();
        zzc.zze(parcel, latLng);
        parcel.writeFloat(zoom);
        return ObjectWrapperUtil.wrap(zzJ(9, parcel));
    }
}
