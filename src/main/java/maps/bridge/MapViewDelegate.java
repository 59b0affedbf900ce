/*
 * Declares the lifecycle calls a map view receives (create, start, resume, pause, stop, destroy
 * and save state), exposes the view as an ObjectWrapper, and requests the map through a
 * MapReadyCallback.
 */
package maps.bridge;

import dynamic.ObjectWrapper;

import callbacks.MapReadyCallback;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface MapViewDelegate extends IInterface {
    void onCreate(Bundle bundle);

    void onStart() throws RemoteException;

    void onResume() throws RemoteException;

    void onPause() throws RemoteException;

    void onStop() throws RemoteException;

    void onDestroy() throws RemoteException;

    void onSaveInstanceState(Bundle bundle) throws RemoteException;

    ObjectWrapper getView();

    void getMapAsync(MapReadyCallback mapReadyCallback) throws RemoteException;
}
