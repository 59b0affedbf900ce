package maps.bridge;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Each getter reads back the state the matching setter writes.
 */
public interface UiSettingsDelegate extends IInterface {
    void setZoomControlsEnabled(boolean z) throws RemoteException;

    boolean isZoomControlsEnabled();

    void setCompassEnabled(boolean z) throws RemoteException;

    boolean isCompassEnabled();

    void setMyLocationButtonEnabled(boolean z) throws RemoteException;

    boolean isMyLocationButtonEnabled();

    void setScrollGesturesEnabled(boolean z) throws RemoteException;

    boolean isScrollGesturesEnabled();

    void setZoomGesturesEnabled(boolean z) throws RemoteException;

    boolean isZoomGesturesEnabled();

    void setTiltGesturesEnabled(boolean z) throws RemoteException;

    boolean isTiltGesturesEnabled();

    void setRotateGesturesEnabled(boolean z) throws RemoteException;

    boolean isRotateGesturesEnabled();

    /**
     * Has no matching getter in this interface.
     */
    void setMapToolbarEnabled(boolean z) throws RemoteException;
    boolean isIndoorLevelPickerEnabled();

}
