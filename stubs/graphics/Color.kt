// Stand-in for Compose graphics' boxed Color: a packed colour value.
package graphics

class Color(@JvmField val value: Long) {
    companion object {
        /** The unspecified colour. */
        @JvmField
        val Unspecified: Long = 0x10L
    }
}
