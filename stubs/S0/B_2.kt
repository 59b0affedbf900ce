// Stand-in for Compose text's inclusion strategy (obfuscated S0.B_2): whether a text bounds rect counts as inside an area.
package S0

fun interface B_2 {
    fun b(bounds: q0.d_2, area: q0.d_2): Boolean
}
