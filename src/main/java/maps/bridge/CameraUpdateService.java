package maps.bridge;

import dynamic.ObjectWrapper;

import android.os.IInterface;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Each call returns an opaque wrapper that describes a camera move; it changes nothing until
 * passed to moveCamera or animateCamera on the map.
 */
public interface CameraUpdateService extends IInterface {
    ObjectWrapper zoomIn();

    ObjectWrapper zoomOut();

    ObjectWrapper scrollBy(float f, float f2);

    ObjectWrapper zoomByAt(float f, int i, int i2);

    ObjectWrapper zoomBy(float f);

    ObjectWrapper zoomTo(float f);

    ObjectWrapper newLatLng(LatLng latLng);

    ObjectWrapper newCameraPosition(CameraPosition cameraPosition);

    /**
     * The int is a padding in pixels, applied around the bounds.
     */
    ObjectWrapper newLatLngBounds(LatLngBounds latLngBounds, int i);

    ObjectWrapper newLatLngZoom(LatLng latLng, float f);
}
