package app.compose

/** The request-code offsets of the app-events SDK's request kinds, numbered from 1 as the kinds are. */
object RequestCodes {
    /**
     * Kind 1 gives offset 0 and kind 3 gives 2. Kind 0 would give -1.
     */
    @JvmStatic
    fun offsetOf(kind: Int) = kind - 1
}
