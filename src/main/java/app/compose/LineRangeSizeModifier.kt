/*
 * Turns a line range into a height limit: firstIndex and lastIndex become minimum and maximum
 * heights measured with the resolved text style. The style is resolved against the layout
 * direction, its font is resolved into a readable state, and sample text is measured at one line
 * and at two lines. Each of these steps is remembered and redone only when its inputs change. The
 * difference between the two measurements gives the height of each extra line, and the result is a
 * heightIn modifier.
 */
package app.compose

import androidx.compose.ui.Modifier
import fonts.FontFamilyRef
import fonts.FontWeightRef
import kotlin.jvm.internal.Lambda
import locals.Locals
import runtime.GroupComposer
import runtime.ReadableState
import styling.StyleDefaults
import support.Validation
import text.TextStyling
import unit.Direction
import unit.ScreenDensity

class LineRangeSizeModifier(
    val firstIndex: Int,
    val lastIndex: Int,
    val style: TextStyling,
) : Lambda<Any?>(3), (Any?, Any?, Any?) -> Any? {
    override fun invoke(modifierArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val modifier = modifierArg as Modifier
        val composer = composerArg as GroupComposer
        (changedArg as Number).toInt()
        composer.startGroup(408240218)
        Validation.validateLines(firstIndex, lastIndex)
        var result: Modifier = Modifier
        // firstIndex 1 with lastIndex Int.MAX_VALUE means no limit, so the plain Modifier is
        // returned and no text is measured.
        val unlimited = firstIndex == 1 && lastIndex == Int.MAX_VALUE
        if (unlimited) {
            composer.endGroup()
        } else {
            val density = composer.read(Locals.density) as ScreenDensity
            val fontResolver = composer.read(Locals.fontResolver) as FontFamilyRef.Resolver
            val layoutDirection = composer.read(Locals.layoutDirection) as Direction
            val empty = GroupComposer.Defaults.EMPTY

            // Each remembered() call reads the next slot of this group, so the four remembered
            // values (style, font, one line, two lines) rely on this fixed order of blocks.
            val styleChanged = composer.hasChanged(style) or composer.hasChanged(layoutDirection)
            var resolvedStyle = composer.remembered()
            if (styleChanged || resolvedStyle == empty) {
                resolvedStyle = StyleDefaults.resolve(style, layoutDirection)
                composer.updateRemembered(resolvedStyle)
            }
            val resolved = resolvedStyle as TextStyling

            val fontChanged = composer.hasChanged(fontResolver) or composer.hasChanged(resolved)
            var fontValue = composer.remembered()
            if (fontChanged || fontValue == empty) {
                val span = resolved.span
                val family = span.family
                val weight = span.weight
                // A missing weight, style or synthesis falls back to FontWeightRef.DEFAULT, 0 or
                // 1.
                val fontWeight = weight ?: FontWeightRef.DEFAULT
                val fontStyle = span.style
                val styleValue = fontStyle?.value ?: 0
                val synthesis = span.synthesis
                fontValue = fontResolver.resolve(family, fontWeight, styleValue, synthesis?.value ?: 1)
                composer.updateRemembered(fontValue)
            }
            val fontState = fontValue as ReadableState

            // Height of one line of sample text
            val oneLineFont = fontState.value
            val inputsChanged = composer.hasChanged(density) or composer.hasChanged(fontResolver) or
                composer.hasChanged(style) or composer.hasChanged(layoutDirection)
            // The font state's value is read and checked for changes, so the measurement reruns
            // once the resolved font value changes.
            val oneLineChanged = composer.hasChanged(oneLineFont) or inputsChanged
            var oneLine = composer.remembered()
            if (oneLineChanged || oneLine == empty) {
                // Only the lower 32 bits of the packed measurement are kept as the height.
                oneLine = (TextSizing.measure(resolved, density, fontResolver, TextSizing.sampleText, 1) and 0xffffffffL).toInt()
                composer.updateRemembered(oneLine)
            }
            val firstLineHeight = (oneLine as Number).toInt()

            // Height of two lines of sample text
            val twoLinesFont = fontState.value
            val metricsChanged = composer.hasChanged(density) or composer.hasChanged(fontResolver)
            val metricsOrStyleChanged = composer.hasChanged(style) or metricsChanged
            val twoLinesInputsChanged = composer.hasChanged(layoutDirection) or metricsOrStyleChanged
            val twoLinesChanged = composer.hasChanged(twoLinesFont) or twoLinesInputsChanged
            var twoLines = composer.remembered()
            if (twoLinesChanged || twoLines == empty) {
                val sample = TextSizing.sampleText
                twoLines = (TextSizing.measure(resolved, density, fontResolver, sample + "\n" + sample, 2) and 0xffffffffL).toInt()
                composer.updateRemembered(twoLines)
            }
            // For example, one line of 20 px and two lines of 36 px give lineHeight 16.
            val lineHeight = (twoLines as Number).toInt() - firstLineHeight

            var maxHeight: Int? = null
            // minHeight stays null for firstIndex 1; with the numbers above, firstIndex 3 gives 2
            // * 16 + 20 = 52 px.
            val minHeight: Int? = if (firstIndex == 1) {
                null
            } else {
                (firstIndex - 1) * lineHeight + firstLineHeight
            }
            // lastIndex Int.MAX_VALUE leaves the maximum open; lastIndex 5 gives 4 * 16 + 20 = 84
            // px.
            if (lastIndex != Int.MAX_VALUE) {
                maxHeight = (lastIndex - 1) * lineHeight + firstLineHeight
            }
            // A missing bound is passed as Float.NaN, which heightIn treats as unspecified; pixel
            // bounds are converted through density.toDp.
            result = androidx.compose.foundation.layout.SizeKt.heightIn(
                result,
                if (minHeight != null) density.toDp(minHeight) else Float.NaN,
                if (maxHeight != null) density.toDp(maxHeight) else Float.NaN
            )
            composer.endGroup()
        }
        return result
    }
}
