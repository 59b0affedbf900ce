// Stand-in for Compose ui's LayoutCoordinates (obfuscated H0.u_2); a type only.
package H0

interface u_2
