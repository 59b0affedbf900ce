// Stand-in for Compose graphics' boxed Color (obfuscated r0.a0_2): a packed colour value.
package r0

class a0_2(@JvmField val a: Long) {
    companion object {
        /** The unspecified colour. */
        @JvmField
        val b: Long = 0x10L
    }
}
