// Stand-ins for media3's extractor (obfuscated S2.m) and extractors factory (S2.p_2).
package S2

interface m

fun interface p_2 {
    fun f(): Array<m>
}
