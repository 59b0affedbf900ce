package app.layout

import geometry.Constraints
import geometry.LayoutDirection
import measurement.AlignmentLine
import measurement.MeasureScope
import measurement.Placeable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import runtime.GroupComposer
import align.Alignment
import align.Alignments

class RowLayoutTest {
    private fun weighted(w: Float) = RowColumnParentData().apply { weight = w }
    private fun at(c: Child) = listOf(c.placeable!!.x, c.placeable!!.y)

    @Test
    fun measuresAndPlacesARowWithAWeightedChild() {
        val policy = RowMeasurePolicy(Arrangement.Horizontal(5f), Alignment.Vertical(0f))
        for (dir in LayoutDirection.values()) {
            val bottom = RowColumnParentData().apply { crossAxisAlignment = CrossAxisAlignment.Vertical(Alignment.Vertical(1f)) }
            val a = Child(10, 40)
            val b = Child(20, 20, weighted(1f))
            val c = Child(30, 10, bottom)
            // Density 2: the 5 dp gaps are 10 px; the weighted child gets 100 - 20 - 40 = 40.
            val result = policy.measure_3p2s80s(MeasureScope(2f, dir), listOf(a, b, c), Constraints.of(0, 100, 0, 60))
            assertEquals(listOf(100, 40, 40), listOf(result.width, result.height, b.placeable!!.width))
            result.placeChildren()
            // In Ltr, a sits at 0 with width 10, then a 10 gap, so b is at 20. b has width 40,
            // then another 10 gap, so c is at 70. Rtl mirrors this: 100 - 10 = 90, 90 - 10 - 40 =
            // 40, and 40 - 10 - 30 = 0.
            val xs = if (dir == LayoutDirection.Ltr) listOf(0, 20, 70) else listOf(90, 40, 0)
            // The row is 40 tall, from the tallest child. Bias 0 centres b at (40 - 20) / 2 = 10,
            // and bias 1 puts c at 40 - 10 = 30.
            assertEquals(listOf(xs[0], 0, xs[1], 10, xs[2], 30), at(a) + at(b) + at(c))
        }
        assertEquals(262142, Constraints.maxWidth(policy.createConstraints(true, 300000, 500000, 1000)))
    }

    @Test
    fun intrinsicsCountFixedWeightedAndSpacing() {
        val policy = RowMeasurePolicy(Arrangement.Horizontal(8f), Alignments.Defaults.VERTICAL)
        val children = listOf(Child(40, 5), Child(30, 12, weighted(1f)), Child(100, 7, weighted(2f)))
        val scope = MeasureScope(1f, LayoutDirection.Ltr)
        // Fixed 40 plus two gaps of 8 gives 56. The widest share per weight unit is max(30 / 1,
        // 100 / 2) = 50, and 50 times a total weight of 3 is 150. So 56 + 150 = 206.
        assertEquals(206, policy.maxIntrinsicWidth(scope, children, 50))
        assertEquals(12, policy.maxIntrinsicHeight(scope, children, 300))
        // With no children, no spacing is added.
        assertEquals(0, policy.minIntrinsicWidth(scope, emptyList(), 50))
    }

    @Test
    fun factoryRemembersThePolicyUntilAnInputChanges() {
        val composer = GroupComposer()
        val make = { arr: Arrangement.Horizontal, align: Alignment.Vertical ->
            composer.compose { RowMeasurePolicyFactory.createRowMeasurePolicy(arr, align, composer, 0) }
        }
        // Default inputs return the shared default policy instead of a new one.
        assertSame(RowMeasurePolicyFactory.defaultRowMeasurePolicy, make(Arrangement.DEFAULT_HORIZONTAL, Alignments.Defaults.VERTICAL))
        val spaced = Arrangement.Horizontal(4f)
        val first = make(spaced, Alignment.Vertical(0f))
        // The policy is remembered while the inputs stay equal. A new alignment builds a fresh but
        // value-equal policy.
        assertSame(first, make(spaced, Alignment.Vertical(0f)))
        val bottom = make(spaced, Alignment.Vertical(1f))
        assertNotSame(first, bottom)
        assertEquals(RowMeasurePolicy(spaced, Alignment.Vertical(1f)), bottom)
    }

    @Test
    fun placesFromTheStartOrFromTheEndOfTheSpace() {
        val p = Placeable(10, 4, null)
        fun place(line: AlignmentLine?, before: Float, dir: LayoutDirection): List<Int> {
            MeasureScope(1f, dir).layout(50, 20, emptyMap(), AlignedPlacementLambda(line, before, 5, 50, 3, p, 20)).placeChildren()
            return listOf(p.x, p.y)
        }
        assertEquals(listOf(5, 0), place(null, 8f, LayoutDirection.Ltr))
        // In Rtl the start mirrors: 50 - 10 - 5 = 35.
        assertEquals(listOf(35, 0), place(null, 8f, LayoutDirection.Rtl))
        // A NaN before-offset places from the far end: 50 - 10 - 3 = 37.
        assertEquals(listOf(37, 0), place(null, Float.NaN, LayoutDirection.Ltr))
        assertEquals(listOf(0, 13), place(AlignmentLine(), Float.NaN, LayoutDirection.Ltr))
        assertEquals(listOf(0, 5), place(AlignmentLine(), 8f, LayoutDirection.Ltr))
    }

    @Test
    fun parentDataComparesByValue() {
        val a = weighted(Float.NaN)
        // Float fields compare like Float.equals, so NaN equals NaN while 0 and -0 differ.
        assertEquals(a, weighted(Float.NaN))
        assertNotEquals(weighted(0f), weighted(-0f))
        // fill = true contributes 1231, the hash of Boolean true, and the two null fields
        // contribute 0.
        assertEquals(((0f.hashCode() * 31 + 1231) * 31) * 31, RowColumnParentData(7).hashCode())
        assertEquals("RowColumnParentData(weight=0.0, fill=true, crossAxisAlignment=null, flowLayoutData=null)", RowColumnParentData().toString())
    }
}
