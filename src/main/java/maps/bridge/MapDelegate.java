/*
 * Declares the operations a map implementation offers: adding markers, polylines, polygons,
 * circles, ground overlays and tile overlays; moving or animating the camera with ObjectWrapper
 * updates such as CameraUpdateProxy returns; registering listeners and callbacks; and reading or
 * setting map state. getProjection and getUiSettings hand out further interfaces. Every void
 * method declares RemoteException and no value-returning method does, so callers of the add, get
 * and is methods need no checked handler.
 */
package maps.bridge;

import dynamic.ObjectWrapper;
import dynamic.ValueWrapper;

import callbacks.BitmapCallback;
import callbacks.CameraChangeListener;
import callbacks.CameraIdleListener;
import callbacks.CameraMoveCanceledListener;
import callbacks.CameraMoveListener;
import callbacks.CameraMoveStartedListener;
import callbacks.CancelableCallback;
import callbacks.CircleClickListener;
import callbacks.ClickTarget;
import callbacks.GroundOverlayClickListener;
import callbacks.InfoWindowClickListener;
import callbacks.MapClickListener;
import callbacks.MapLoadedCallback;
import callbacks.MarkerClickListener;
import callbacks.MarkerDragListener;
import callbacks.MyLocationChangeListener;

import android.os.IInterface;
import android.os.RemoteException;

import model.CircleOptions;
import model.GroundOverlayOptions;
import model.MarkerOptions;
import model.PolygonOptions;
import model.PolylineHandle;
import model.PolylineOptions;
import model.TileOptions;

import com.google.android.gms.internal.maps.zzaj;
import com.google.android.gms.internal.maps.zzao;
import com.google.android.gms.internal.maps.zzar;
import com.google.android.gms.internal.maps.zzaw;
import com.google.android.gms.internal.maps.zzn;
import com.google.android.gms.internal.maps.zzx;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

public interface MapDelegate extends IInterface {
    zzn addGroundOverlay(GroundOverlayOptions groundOverlayOptions);

    /**
     * zzaj, returned by addMarker, is the same type that MapCallbackStub reads from incoming
     * transactions and wraps in a RemoteHandle.
     */
    zzaj addMarker(MarkerOptions markerOptions);

    zzaw addPolyline(PolylineOptions polylineOptions);

    zzx addPolygon(PolygonOptions polygonOptions);

    zzao addCircle(CircleOptions circleOptions);

    zzar addTileOverlay(TileOptions tileOptions);

    /**
     * moveCamera and animateCameraDefault take only the update, while animateCamera also takes
     * durationMs and the optional callback.
     */
    void moveCamera(ObjectWrapper objectWrapper) throws RemoteException;

    /**
     * The callback may be null when no completion notice is wanted.
     */
    void animateCamera(ObjectWrapper objectWrapper, int durationMs, CancelableCallback cancelableCallback) throws RemoteException;

    void animateCameraDefault(ObjectWrapper objectWrapper) throws RemoteException;

    void setLatLngBoundsForCameraTarget(LatLngBounds latLngBounds) throws RemoteException;

    void setMinZoomPreference(float minZoomPreference) throws RemoteException;

    void setMaxZoomPreference(float maxZoomPreference) throws RemoteException;

    /**
     * removePolyline takes a PolylineHandle rather than the zzaw that addPolyline returns, and
     * reports its outcome as a boolean.
     */
    boolean removePolyline(PolylineHandle polylineHandle);

    /**
     * bitmapCallback is a BitmapCallback, whose stub in BitmapCallbackStub accepts codes 1 and 2.
     */
    void snapshot(BitmapCallback bitmapCallback, ValueWrapper valueWrapper) throws RemoteException;

    void setMapType(int type) throws RemoteException;

    boolean isTrafficEnabled();

    void setTrafficEnabled(boolean enabled) throws RemoteException;

    void setMyLocationEnabled(boolean enabled) throws RemoteException;

    CameraPosition getCameraPosition();

    /**
     * getProjection and getUiSettings return interfaces that ProjectionProxy and UiSettingsProxy
     * implement on the client side.
     */
    ProjectionDelegate getProjection();

    void setOnCameraChangeListener(CameraChangeListener cameraChangeListener) throws RemoteException;

    void setOnCameraIdleListener(CameraIdleListener cameraIdleListener) throws RemoteException;

    /**
     * CameraMoveStartedListener and CameraMoveListener are handled by MapCallbackStub under
     * opcodes 0 and 2, and only the move listener sends a value back.
     */
    void setOnCameraMoveStartedListener(CameraMoveStartedListener cameraMoveStartedListener) throws RemoteException;

    void setOnCameraMoveListener(CameraMoveListener cameraMoveListener) throws RemoteException;

    void setOnCameraMoveCanceledListener(CameraMoveCanceledListener cameraMoveCanceledListener) throws RemoteException;

    void setOnMarkerDragListener(MarkerDragListener markerDragListener) throws RemoteException;

    void setOnInfoWindowClickListener(InfoWindowClickListener infoWindowClickListener) throws RemoteException;

    void setOnMarkerClickListener(MarkerClickListener markerClickListener) throws RemoteException;

    void setOnCircleClickListener(CircleClickListener circleClickListener) throws RemoteException;

    void setOnGroundOverlayClickListener(GroundOverlayClickListener groundOverlayClickListener) throws RemoteException;

    /**
     * MapClickListener is handled by MapCallbackStub under opcode 3 for three codes, while the
     * long-click setter takes a ClickTarget, which goes to that stub's default branch.
     */
    void setOnMapClickListener(MapClickListener mapClickListener) throws RemoteException;

    void setOnMapLongClickListener(ClickTarget mapLongClickListener) throws RemoteException;

    UiSettingsDelegate getUiSettings();

    /**
     * The padding is in pixels.
     */
    void setPadding(int left, int top, int right, int bottom) throws RemoteException;

    boolean isBuildingsEnabled();

    void setBuildingsEnabled(boolean enabled) throws RemoteException;

    void setOnMyLocationChangeListener(MyLocationChangeListener myLocationChangeListener) throws RemoteException;

    void setOnMapLoadedCallback(MapLoadedCallback mapLoadedCallback) throws RemoteException;

    void clear() throws RemoteException;

     float getMinZoomLevel();

     float getMaxZoomLevel();

    /**
     * setIndoorEnabled returns a boolean, unlike the void setTrafficEnabled and
     * setBuildingsEnabled, and declares no RemoteException.
     */
    boolean setIndoorEnabled(boolean enabled);
}
