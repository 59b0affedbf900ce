/*
 * Turns a long-press transaction carrying a LatLng into a message on the MapsCallbackApi
 * onLongPress channel. The position is converted to a LatLngMessage and sent as a one-element list
 * through a MessageChannel built on the handler's callbackApi messenger with Codec.INSTANCE. The
 * channel's answer goes to a LongPressReply, and the binder reply carries only the no-exception
 * header.
 */
package maps.bridge;

import app.channel2.LatLngConverter;
import app.channel2.MapsChannelHandler;
import app.channel2.LongPressReply;

import app.channel2.MapsPigeon.ChannelInfo;
import app.channel2.MapsPigeon.Codec;
import app.channel2.MapsPigeon.LatLngMessage;

import reply.ReplyBox;

import callbacks.InfoWindowClickListener;

import android.os.Parcel;

import com.google.android.gms.internal.maps.zzb;
import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import messaging.BinaryMessenger;
import messaging.MessageChannel;

public abstract class OnLongPressStub extends zzb {
    public OnLongPressStub(String descriptor) {
        super(descriptor);
    }

    @Override
    public final boolean zza(int code, Parcel data, Parcel reply, int flags) {
        if (code != 1) return false;
        final LatLng latLng = (LatLng) zzc.zza(data, LatLng.CREATOR);
        zzc.zzd(data);
        // this must be an InfoWindowClickListener whose handler is a MapsChannelHandler, or the
        // casts throw ClassCastException.
        final MapsChannelHandler handler = (MapsChannelHandler) ((InfoWindowClickListener) this).handler;
        final LatLngMessage position = LatLngConverter.toLatLngMessage(latLng);
        final ReplyBox replyBox = new ReplyBox();
        final ChannelInfo callbackApi = handler.callbackApi;
        // The channel name is the fixed onLongPress prefix followed by callbackApi.channelSuffix,
        // so handlers with different suffixes send on different channels.
        final String channelName = "dev.flutter.pigeon.google_maps_flutter_android.MapsCallbackApi.onLongPress" + callbackApi.channelSuffix;
        final BinaryMessenger messenger = callbackApi.messenger;
        final MessageChannel channel = new MessageChannel<>(messenger, channelName, Codec.INSTANCE, null);
        final List list = Collections.singletonList(position);
        channel.send(new ArrayList<>(list), new LongPressReply(replyBox, channelName));
        reply.writeNoException();
        return true;
    }
}
