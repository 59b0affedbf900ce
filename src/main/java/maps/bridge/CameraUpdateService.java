/*
 * Declares the camera changes that can be built, each returned as an ObjectWrapper, the type taken
 * by MapDelegate's moveCamera and animateCamera; CameraUpdateProxy implements it.
 */
package maps.bridge;

import dynamic.ObjectWrapper;

import android.os.IInterface;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public interface CameraUpdateService extends IInterface {
    ObjectWrapper zoomIn();

    ObjectWrapper zoomOut();

    ObjectWrapper scrollBy(float xPixel, float yPixel);

    /**
     * amount is a float and x and y are ints, in the same order that CameraUpdateProxy writes
     * them.
     */
    ObjectWrapper zoomByAt(float amount, int x, int y);

    ObjectWrapper zoomBy(float amount);

    ObjectWrapper zoomTo(float zoom);

    ObjectWrapper newLatLng(LatLng latLng);

    ObjectWrapper newCameraPosition(CameraPosition cameraPosition);

    /**
     * The padding is in pixels, applied around the bounds.
     */
    ObjectWrapper newLatLngBounds(LatLngBounds latLngBounds, int padding);

    ObjectWrapper newLatLngZoom(LatLng latLng, float zoom);
}
