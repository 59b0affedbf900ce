// Stand-in for Compose foundation's text-field state (obfuscated M.s0_2): its current layout result.
package M

class s0_2(private val layoutResult: TextLayoutResultProxy?) {
    fun d(): TextLayoutResultProxy? = layoutResult
}

/** The text layout, with the coordinates of the decoration box around it. */
class TextLayoutResultProxy {
    @JvmField
    var c: H0.u_2? = null
}
