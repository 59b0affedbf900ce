package app.compose

import androidx.compose.foundation.gestures.ScrollableElement
import androidx.compose.foundation.layout.SizeElement
import androidx.compose.ui.Modifier
import app.layout.Child
import fonts.FontFamilyRef
import geometry.Bounds
import geometry.Constraints
import geometry.LayoutDirection
import gesture.Axis
import interaction.InteractionStream
import locals.Locals
import measurement.MeasureScope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import runtime.GroupComposer
import saving.SaveScope
import text.TextStyling
import unit.ScreenDensity

@RunWith(RobolectricTestRunner::class)
class TextFieldLayoutTest {
    private val scope = MeasureScope(1f, LayoutDirection.Ltr)
    private val composer = GroupComposer().apply {
        locals[Locals.density] = ScreenDensity(2f)
        locals[Locals.fontResolver] = FontFamilyRef.Resolver()
        locals[Locals.layoutDirection] = LayoutDirection.Ltr
    }

    @Test
    fun boxTakesTheMaximumSizeAndPlacesNothing() {
        val child = Child(5, 5)
        // The box takes the full 40 x 30 maximum whatever the 5 x 5 child wants. It never measures
        // the child, so the child's placeable stays null.
        val result = BoxMeasurePolicy.measure_3p2s80s(scope, listOf(child), Constraints.of(0, 40, 0, 30))
        result.placeChildren()
        assertEquals(listOf(40, 30), listOf(result.width, result.height))
        assertNull(child.placeable)
    }

    @Test
    fun minimumSizeIsClampedIntoTheConstraints() {
        val child = Child(30, 25)
        // The high 32 bits hold 50 and the low bits 12. The 50 exceeds the maximum width 40 and is
        // clamped to 40. The 12 is below the child's own 25, so the child keeps 25.
        val minSize = MinSizeState((50L shl 32) or 12L)
        val result = MeasureOrContentLambda(minSize, 0)(scope, child, Constraints(Constraints.of(0, 40, 20, 60))) as measurement.MeasureResult
        result.placeChildren()
        val p = child.placeable!!
        assertEquals(listOf(40, 25, 40, 25, 0, 0), listOf(result.width, result.height, p.width, p.height, p.x, p.y))
        assertEquals(true, p.placed)
    }

    @Test
    fun heightIsLimitedToTheLineRange() {
        // Font size 10 sp with the default 1.2 line spacing at density 2: 24 px a line.
        val lines = { min: Int, max: Int -> composer.compose { LineRangeSizeModifier(min, max, TextStyling(fontSize = 10f))(Modifier, composer, 0) } }
        assertEquals(SizeElement(Float.NaN, 36f, Float.NaN, 60f, true), lines(3, 5))
        assertEquals(SizeElement(Float.NaN, Float.NaN, Float.NaN, 24f, true), lines(1, 2))
        assertSame(Modifier, lines(1, Int.MAX_VALUE))
        for (bad in listOf(0 to 2, 3 to 2)) {
            try {
                lines(bad.first, bad.second)
                throw AssertionError("accepted $bad")
            } catch (expected: IllegalArgumentException) {
            }
        }
    }

    @Test
    fun offsetFollowsTheCursorWithinTheRange() {
        // The offset starts at 100. A cursor ending at 350 in a 200 viewport needs an offset of
        // 150. A cursor starting at 50 pulls it back to 50. A cursor taller than the viewport
        // keeps its top visible. With content 220 the range is only 20, so both offset and size
        // clamp to 20.
        val state = ScrollAnchorState(Axis.Vertical, 100f)
        state.updateBounds(Axis.Vertical, Bounds(0f, 250f, 5f, 350f), 200, 1000)
        assertEquals(150f, state.offset.getFloat())
        state.updateBounds(Axis.Vertical, Bounds(0f, 50f, 5f, 150f), 200, 1000)
        assertEquals(50f, state.offset.getFloat())
        state.updateBounds(Axis.Vertical, Bounds(0f, 50f, 5f, 400f), 200, 1000)
        assertEquals(50f, state.offset.getFloat())
        state.updateBounds(Axis.Vertical, Bounds(0f, 50f, 5f, 400f), 200, 220)
        assertEquals(listOf(20f, 20f), listOf(state.offset.getFloat(), state.sizeState.getFloat()))
    }

    @Test
    fun scrollStateSavesAndRestores() {
        // The axis is saved as a Boolean, and false restores Horizontal.
        val saved = ScrollAnchorState.Saver.save(SaveScope(), ScrollAnchorState(Axis.Horizontal, 12.5f))
        assertEquals(listOf(12.5f, false), saved)
        val restored = ScrollAnchorState.Saver.restore(saved!!) as ScrollAnchorState
        assertEquals(listOf(12.5f, Axis.Horizontal), listOf(restored.offset.getFloat(), restored.orientationState.value))
    }

    @Test
    fun scrollableScrollsTheFieldOnItsAxis() {
        val state = ScrollAnchorState(Axis.Vertical)
        val scrollable = { composer.compose { ScrollableModifierFactory(state, true, InteractionStream())(Modifier, composer, 0) } as ScrollableElement }
        // Until bounds give a scroll range the element is disabled. A 200 viewport over 500 of
        // content makes a range of 300.
        assertEquals(false, scrollable().enabled)
        state.updateBounds(Axis.Vertical, Bounds.DEFAULT, 200, 500)
        val element = scrollable()
        assertEquals(listOf(Axis.Vertical, true, true), listOf(element.orientation, element.enabled, element.reverseDirection))
        // Recomposing must hand back the same scroll state.
        assertSame(element.state, scrollable().state)
        // Reversed: dragging up by 50 scrolls 50 on; the range stops it at 300.
        assertEquals(listOf(50f, 250f, 0f), listOf(element.drag(-50f), element.drag(-400f), element.drag(-10f)))
        assertEquals(300f, state.offset.getFloat())
    }
}
