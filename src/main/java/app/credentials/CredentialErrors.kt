package app.credentials

/** Status codes of a failed credential request that a retry may mend: NETWORK_ERROR (7) and INTERNAL_ERROR (8). */
object CredentialErrors {
    /**
     * Membership is all that is asked of this set; order plays no part.
     */
    @JvmField val interruptedCodes = setOf(7, 8)

    /** [interruptedCodes], under the name some callers read them by. */
    val codes get() = interruptedCodes
}
