// Stand-in for the maps plugin's ground-overlay registry: its entries by marker handle.
package overlays

import model.RemoteHandle

class GroundOverlayRegistry {
    @JvmField
    val entries = HashMap<RemoteHandle, GroundOverlayEntry>()

    class GroundOverlayEntry
}
