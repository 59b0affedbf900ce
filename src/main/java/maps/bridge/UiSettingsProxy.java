/*
 * Client side of UiSettingsDelegate. Each setter writes its boolean into a Parcel from zza() as an
 * int, 1 for true and 0 for false, and passes it with its code to the inherited zzc method, which
 * returns nothing. Each getter passes an empty parcel to zzJ, reads a boolean from the returned
 * Parcel with zzc.zzh, and recycles that Parcel before returning. For the seven settings with both
 * a setter and a getter here, the getter code is the setter code plus 8.
 */
package maps.bridge;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zza;
import com.google.android.gms.internal.maps.zzc;

/**
 * Client side of UiSettingsDelegate; setters use codes 1 to 7 and 18, getters 9 to 15 and 17.
 */
public final class UiSettingsProxy extends zza implements UiSettingsDelegate {
    public UiSettingsProxy(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }

    @Override
    public final void setZoomControlsEnabled(boolean enabled) throws RemoteException {
        Parcel parcel = zza();
        // setZoomControlsEnabled(true) writes 1 and sends code 1, and isZoomControlsEnabled reads
        // the setting back under code 9.
        parcel.writeInt(enabled ? 1 : 0);
        zzc(1, parcel);
    }

    @Override
    public final boolean isZoomControlsEnabled() {
        Parcel result = zzJ(9, zza());
        boolean enabled = zzc.zzh(result);
        // The boolean is read into a local before recycling, so the Parcel is released before the
        // method returns.
        result.recycle();
        return enabled;
    }

    @Override
    public final void setCompassEnabled(boolean enabled) throws RemoteException {
        Parcel parcel = zza();
        parcel.writeInt(enabled ? 1 : 0);
        zzc(2, parcel);
    }

    @Override
    public final boolean isCompassEnabled() {
        Parcel result = zzJ(10, zza());
        // The getters differ only in the code passed to zzJ: compass uses 10, pairing with setter
        // code 2.
        boolean enabled = zzc.zzh(result);
        result.recycle();
        return enabled;
    }

    @Override
    public final void setMyLocationButtonEnabled(boolean enabled) throws RemoteException {
        Parcel parcel = zza();
        parcel.writeInt(enabled ? 1 : 0);
        zzc(3, parcel);
    }

    @Override
    public final boolean isMyLocationButtonEnabled() {
        Parcel result = zzJ(11, zza());
        boolean enabled = zzc.zzh(result);
        result.recycle();
        return enabled;
    }

    @Override
    public final void setScrollGesturesEnabled(boolean enabled) throws RemoteException {
        // Each setter builds a fresh Parcel on every call; none is reused between calls.
        Parcel parcel = zza();
        parcel.writeInt(enabled ? 1 : 0);
        zzc(4, parcel);
    }

    @Override
    public final boolean isScrollGesturesEnabled() {
        Parcel result = zzJ(12, zza());
        boolean enabled = zzc.zzh(result);
        result.recycle();
        return enabled;
    }

    @Override
    public final void setZoomGesturesEnabled(boolean enabled) throws RemoteException {
        Parcel parcel = zza();
        parcel.writeInt(enabled ? 1 : 0);
        zzc(5, parcel);
    }

    @Override
    public final boolean isZoomGesturesEnabled() {
        Parcel result = zzJ(13, zza());
        boolean enabled = zzc.zzh(result);
        result.recycle();
        return enabled;
    }

    @Override
    public final void setTiltGesturesEnabled(boolean enabled) throws RemoteException {
        Parcel parcel = zza();
        parcel.writeInt(enabled ? 1 : 0);
        zzc(6, parcel);
    }

    @Override
    public final boolean isTiltGesturesEnabled() {
        Parcel result = zzJ(14, zza());
        boolean enabled = zzc.zzh(result);
        result.recycle();
        return enabled;
    }

    @Override
    public final void setRotateGesturesEnabled(boolean enabled) throws RemoteException {
        Parcel parcel = zza();
        parcel.writeInt(enabled ? 1 : 0);
        zzc(7, parcel);
    }

    @Override
    public final boolean isRotateGesturesEnabled() {
        Parcel result = zzJ(15, zza());
        boolean enabled = zzc.zzh(result);
        result.recycle();
        return enabled;
    }

    @Override
    public final void setMapToolbarEnabled(boolean enabled) throws RemoteException {
        Parcel parcel = zza();
        parcel.writeInt(enabled ? 1 : 0);
        // Code 18 falls outside the 1 to 7 run and has no getter here, so the plus-8 pairing does
        // not apply to it.
        zzc(18, parcel);
    }

    @Override
    public final boolean isIndoorLevelPickerEnabled() {
        // Code 17, the indoor picker getter; 19 would read back the toolbar setter's 18.
        Parcel result = zzJ(17, zza());
        boolean enabled = zzc.zzh(result);
        result.recycle();
        return enabled;
    }

}
