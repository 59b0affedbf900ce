/*
 * Receives bitmap-ready transactions and passes the Bitmap to the target of the concrete
 * BitmapCallback subclass. Code 1 carries the bitmap as a parcelable. Code 2 carries it as a
 * binder, which is unwrapped through ObjectWrapper and ValueWrapper. Any other code returns false.
 */
package maps.bridge;

import dynamic.ObjectWrapper;
import dynamic.ValueWrapper;

import callbacks.BitmapCallback;

import android.graphics.Bitmap;
import android.os.Parcel;

import com.google.android.gms.internal.maps.zzb;
import com.google.android.gms.internal.maps.zzc;

public abstract class BitmapCallbackStub extends zzb {
    public BitmapCallbackStub(String descriptor) {
        super(descriptor);
    }

    @Override
    public final boolean zza(int code, Parcel data, Parcel reply, int flags) {
        if (code == 1) {
            Bitmap bitmap = (Bitmap) zzc.zza(data, Bitmap.CREATOR);
            zzc.zzd(data);
            ((BitmapCallback) this).target.onBitmapReady(bitmap);
        } else if (code == 2) {
            ObjectWrapper wrapper = ObjectWrapper.Stub.asInterface(data.readStrongBinder());
            zzc.zzd(data);
            BitmapCallback bitmapCallback = (BitmapCallback) this;
            bitmapCallback.target.onBitmapReady((Bitmap) ValueWrapper.unwrap(wrapper));
        } else {
            return false;
        }
        // Only codes 1 and 2 reach this point, and only after onBitmapReady has returned.
        reply.writeNoException();
        return true;
    }
}
