// Stand-in for Compose ui's LayoutCoordinates; a type only.
package layout

interface LayoutCoordinates
