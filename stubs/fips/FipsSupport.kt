// Stand-in for Tink's FIPS support: whether an algorithm may be used in the current FIPS mode.
package fips

object FipsSupport {
    /** Set when only FIPS-validated algorithms may run. */
    @JvmField
    var onlyFips = false

    enum class Compatibility {
        ALGORITHM_REQUIRES_BORINGCRYPTO;

        /** No BoringCrypto FIPS module is present on this JVM, so only non-FIPS mode is compatible. */
        fun isCompatible() = !onlyFips
    }
}
