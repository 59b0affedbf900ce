// Stand-in for Compose ui-text's resolveDefaults (renamed styling.StyleDefaults).
package styling

import text.TextStyling
import unit.Direction

object StyleDefaults {
    /** Platform line spacing: a line is this many times the font size high. */
    private const val LINE_SPACING = 1.2f

    /**
     * The direction is ignored here, whereas Compose's resolveDefaults uses it to resolve the text
     * direction.
     */
    @JvmStatic
    fun resolve(style: TextStyling, direction: Direction): TextStyling =
        if (style.lineHeight.isNaN()) style.copy(lineHeight = style.fontSize * LINE_SPACING) else style
}
