// Stand-in for Compose's text-inclusion strategy (obfuscated S0.B_2): whether a text's bounds count as inside an area.
package S0

fun interface B_2 {
    fun b(bounds: q0.d_2, area: q0.d_2): Boolean
}
