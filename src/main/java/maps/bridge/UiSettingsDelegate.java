/*
 * Declares the map UI toggles as boolean setters and getters, with UiSettingsProxy as the client
 * side. Every setter declares RemoteException and no getter does. setMapToolbarEnabled has no
 * matching getter, and isIndoorLevelPickerEnabled has no matching setter.
 */
package maps.bridge;

import android.os.IInterface;
import android.os.RemoteException;

public interface UiSettingsDelegate extends IInterface {
    void setZoomControlsEnabled(boolean enabled) throws RemoteException;

    boolean isZoomControlsEnabled();

    void setCompassEnabled(boolean enabled) throws RemoteException;

    boolean isCompassEnabled();

    void setMyLocationButtonEnabled(boolean enabled) throws RemoteException;

    boolean isMyLocationButtonEnabled();

    void setScrollGesturesEnabled(boolean enabled) throws RemoteException;

    boolean isScrollGesturesEnabled();

    void setZoomGesturesEnabled(boolean enabled) throws RemoteException;

    boolean isZoomGesturesEnabled();

    void setTiltGesturesEnabled(boolean enabled) throws RemoteException;

    boolean isTiltGesturesEnabled();

    void setRotateGesturesEnabled(boolean enabled) throws RemoteException;

    boolean isRotateGesturesEnabled();

    void setMapToolbarEnabled(boolean enabled) throws RemoteException;
    boolean isIndoorLevelPickerEnabled();

}
