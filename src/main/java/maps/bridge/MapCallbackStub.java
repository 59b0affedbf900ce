/*
 * Dispatches incoming transactions for several listener kinds from one stub class. It picks a
 * branch first by the opcode fixed at construction, then by the transaction code. Every branch
 * except the default one reads a binder and turns it through zzai.zzb into a zzaj wrapped in a
 * RemoteHandle, which goes to the listener or, under opcode 4, to a registry lookup. Codes a
 * branch does not handle return false without writing a reply.
 */
package maps.bridge;

import app.channel2.MapsChannelHandler;

import dynamic.ValueWrapper;

import callbacks.CameraMoveListener;
import callbacks.CameraMoveStartedListener;
import callbacks.CircleClickListener;
import callbacks.ClickTarget;
import callbacks.GroundOverlayClickListener;
import callbacks.MapClickListener;

import overlays.GroundOverlayRegistry;

import android.os.Parcel;

import model.RemoteHandle;

import com.google.android.gms.internal.maps.zzai;
import com.google.android.gms.internal.maps.zzaj;
import com.google.android.gms.internal.maps.zzb;
import com.google.android.gms.internal.maps.zzc;

public abstract class MapCallbackStub extends zzb {
    // Selects which listener type incoming transactions are dispatched to.
    public final int opcode;

    @Override
    public final boolean zza(int code, Parcel data, Parcel reply, int flags) {
        // handled starts at 1 and drops to 0 only for a code the branch does not handle, so each
        // branch returns true exactly for its own codes.
        int handled = 1;
        // opcode must match the concrete subclass, because each branch casts this: 0 to
        // CameraMoveStartedListener, 1 to CircleClickListener, 2 to CameraMoveListener, 3 to
        // MapClickListener, 4 to GroundOverlayClickListener and any other value to ClickTarget. A
        // mismatch throws ClassCastException on the first handled code.
        switch (this.opcode) {
            case 0:
                if (code == 1) {
                    zzaj delegate = zzai.zzb(data.readStrongBinder());
                    zzc.zzd(data);
                    ((CameraMoveStartedListener) this).target.onCameraMoveStarted(new RemoteHandle(delegate));
                    reply.writeNoException();
                } else {
                    handled = 0;
                }
                return handled != 0;
            case 1:
                if (code == 1) {
                    zzaj delegate = zzai.zzb(data.readStrongBinder());
                    zzc.zzd(data);
                    ((CircleClickListener) this).target.onCircleClick(new RemoteHandle(delegate));
                    reply.writeNoException();
                } else {
                    handled = 0;
                }
                return handled != 0;
            case 2:
                if (code == 1) {
                    zzaj delegate = zzai.zzb(data.readStrongBinder());
                    zzc.zzd(data);
                    // Unlike the other listeners here, onCameraMove returns a boolean that is sent
                    // back to the caller.
                    boolean result = ((CameraMoveListener) this).target.onCameraMove(new RemoteHandle(delegate));
                    // The no-exception header must come before the result int, because the reply
                    // is read header first; true is sent as 1 and false as 0.
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                } else {
                    handled = 0;
                }
                return handled != 0;
            // Codes 1, 2 and 3 call onMapClick, onMapClickAt and onMapClickTarget and share the
            // single writeNoException below; any other code returns false with the reply left
            // empty.
            case 3:
                if (code == 1) {
                    zzaj delegate = zzai.zzb(data.readStrongBinder());
                    zzc.zzd(data);
                    ((MapClickListener) this).target.onMapClick(new RemoteHandle(delegate));
                } else if (code == 2) {
                    zzaj delegate = zzai.zzb(data.readStrongBinder());
                    zzc.zzd(data);
                    ((MapClickListener) this).target.onMapClickAt(new RemoteHandle(delegate));
                } else if (code != 3) {
                    return false;
                } else {
                    zzaj delegate = zzai.zzb(data.readStrongBinder());
                    zzc.zzd(data);
                    ((MapClickListener) this).target.onMapClickTarget(new RemoteHandle(delegate));
                }
                reply.writeNoException();
                return true;
            case 4:
                // The looked-up entry is not used; both calls reply with an empty wrapper.
                if (code == 1) {
                    zzaj delegate = zzai.zzb(data.readStrongBinder());
                    zzc.zzd(data);
                    GroundOverlayRegistry.GroundOverlayEntry groundOverlayEntry = ((GroundOverlayRegistry) ((GroundOverlayClickListener) this).registry).entries.get(new RemoteHandle(delegate));
                    ValueWrapper valueWrapper = new ValueWrapper(null);
                    reply.writeNoException();
                    zzc.zzg(reply, valueWrapper);
                } else if (code == 2) {
                    zzaj delegate = zzai.zzb(data.readStrongBinder());
                    zzc.zzd(data);
                    GroundOverlayRegistry.GroundOverlayEntry groundOverlayEntry = ((GroundOverlayRegistry) ((GroundOverlayClickListener) this).registry).entries.get(new RemoteHandle(delegate));
                    ValueWrapper valueWrapper = new ValueWrapper(null);
                    reply.writeNoException();
                    zzc.zzg(reply, valueWrapper);
                } else {
                    handled = 0;
                }
                return handled != 0;
            // This branch reads nothing from data; it casts target to MapsChannelHandler and calls
            // dispatch, so a ClickTarget holding any other kind of target throws
            // ClassCastException.
            default:
                if (code == 1) {
                    MapsChannelHandler mapsChannelHandler = (MapsChannelHandler) ((ClickTarget) this).target;
                    mapsChannelHandler.dispatch();
                    reply.writeNoException();
                } else {
                    handled = 0;
                }
                return handled != 0;
        }
    }

    /**
     * opcode is final and set only here, so an instance always takes the same branch.
     */
    public MapCallbackStub(String descriptor, int opcode) {
        super(descriptor);
        this.opcode = opcode;
    }

}
