// Stand-in for Compose foundation's text-field state: its current layout result.
package text

class LegacyTextFieldState(private val layoutResult: TextLayoutResultProxy?) {
    fun layoutResult(): TextLayoutResultProxy? = layoutResult
}

/** The text layout, with the coordinates of the decoration box around it. */
class TextLayoutResultProxy {
    @JvmField
    var decorationBoxCoordinates: layout.LayoutCoordinates? = null
}
