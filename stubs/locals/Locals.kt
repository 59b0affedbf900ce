// Stand-in for Compose ui's composition-local keys (LocalDensity, LocalFontFamilyResolver, LocalLayoutDirection,
// LocalTextSelectionColors' handle colour).
package locals

object Locals {
    @JvmField val density = Any()
    @JvmField val fontResolver = Any()
    @JvmField val layoutDirection = Any()
    @JvmField val handleColor = Any()
}
