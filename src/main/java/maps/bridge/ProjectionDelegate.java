/*
 * Declares conversions between LatLng and screen points in both directions, plus a VisibleRegion
 * getter; ProjectionProxy implements it.
 */
package maps.bridge;

import dynamic.ObjectWrapper;
import dynamic.ValueWrapper;

import android.os.IInterface;

import model.VisibleRegion;

import com.google.android.gms.maps.model.LatLng;

public interface ProjectionDelegate extends IInterface {
    ObjectWrapper fromLatLngToPoint(LatLng latLng);

    LatLng fromPointToLatLng(ValueWrapper valueWrapper);

    VisibleRegion getVisibleRegion();

}
