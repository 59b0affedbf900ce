// Stand-in for Compose ui's composition-local keys (LocalDensity, LocalFontFamilyResolver, LocalLayoutDirection).
package locals

object Locals {
    @JvmField val density = Any()
    @JvmField val fontResolver = Any()
    @JvmField val layoutDirection = Any()
}
