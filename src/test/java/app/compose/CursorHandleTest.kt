package app.compose

import align.Alignments
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import androidx.compose.foundation.layout.SizeElement
import androidx.compose.ui.Modifier
import app.bridge.CrossfadeTest.Label
import drawcache.CachedDrawScope
import drawcache.DrawCacheElement
import drawcache.DrawResult
import drawing.DrawCanvas
import drawing.DrawingScope
import layoutbox.BoxPolicies
import locals.Locals
import node.UiNode
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import runtime.ComposerImpl
import selection.OffsetSource

@RunWith(RobolectricTestRunner::class)
class CursorHandleTest {
    /**
     * The high 32 bits hold a's float bits and the low 32 hold b's. The mask stops b's sign bit
     * from spreading into the upper half.
     */
    private fun packed(a: Float, b: Float) = (a.toRawBits().toLong() shl 32) or (b.toRawBits().toLong() and 0xffffffffL)
    private val unspecified = 9205357640488583168L
    private val root = UiNode()
    /**
     * The handle colour sits in the high 32 bits. The draw test expects it back as the ARGB int
     * 0xFF112233.
     */
    private val composer = ComposerImpl(root).apply { locals[Locals.handleColor] = 0xFF112233L shl 32 }
    private val handleSize = SizeElement(25f, 25f, 25f, 25f, true)

    @Test
    fun composesTheHandleInAPopupBoxedToItsMinimumSize() {
        val at = OffsetSource { packed(10f, 20f) }
        val forward = ForwardingContentLambda(at, Modifier, packed(40f, 30f), 0)
        composer.compose { forward(composer, 0) }
        val popup = root.children.single()
        val box = popup.children.single()
        val handle = box.children.single()
        assertSame(at, (popup.modifier as HandleComposables.Popup).position)
        // The given size (40, 30) becomes the box's minimum size only. The maximum stays open
        // (NaN).
        assertEquals(SizeElement(40f, 30f, Float.NaN, Float.NaN, false), box.modifier)
        assertEquals(BoxPolicies.policyFor(Alignments.Presets.origin, false), box.measurePolicy)
        assertEquals(handleSize, (handle.modifier as Modifier.Chain).outer)
        composer.compose { forward(composer, 0) }
        // Composing again must reuse the same handle node rather than create a new one.
        assertSame(handle, root.children.single().children.single().children.single())
        // With no size given, the handle sits in the popup with the caller's modifier.
        composer.compose { ForwardingContentLambda(at, Label("m"), unspecified, 0)(composer, 0) }
        val chain = root.children.single().children.single().modifier as Modifier.Chain
        assertEquals("m", ((chain.outer as Modifier.Chain).outer as Label).text)
    }

    @Test
    fun drawsTheHandleImageTintedAndTurned() {
        composer.compose { IntArgContentLambda(Label("ignored"), 0, 1)(composer, 0) }
        val chain = root.children.single().modifier as Modifier.Chain
        assertEquals(handleSize, chain.outer)
        val draw = (chain.inner as DrawCacheElement).onBuildDrawCache(CachedDrawScope(packed(40f, 40f))) as DrawResult
        val canvas = DrawCanvas()
        var contentDrawn = false
        draw.block(DrawingScope(packed(40f, 40f), canvas) { contentDrawn = true })
        val op = canvas.ops.single()
        // The content is drawn as well as the handle. The 40×40 image has full alpha at index 0
        // and none at index 39.
        assertEquals(listOf(true, 40, 40, 255, 0), listOf(contentDrawn, op.image.width, op.image.height, op.image.alpha[0], op.image.alpha[39]))
        val filter = op.filter.filter as BlendModeColorFilter
        assertEquals(listOf(0xFF112233.toInt(), BlendMode.SRC_IN), listOf(filter.color, filter.mode))
        val c = Math.sqrt(0.5).toFloat()
        // √0.5 is both cos 45° and sin 45°, so the image is turned 45° and moved 20 along x. The
        // canvas matrix is the identity again afterwards.
        assertArrayEquals(floatArrayOf(c, c, -c, c, 20f, 0f), op.matrix, 1e-5f)
        assertArrayEquals(floatArrayOf(1f, 0f, 0f, 1f, 0f, 0f), canvas.matrix, 0f)
    }

    @Test
    fun skipsWhenUnchangedAndFailsWithoutANodeTree() {
        composer.compose { SizedContentLambda(unspecified, Label("a"))(composer, 0) }
        // With 2 passed, the second pass is skipped, so label "a" from the first pass stays even
        // though "b" was given.
        composer.compose { SizedContentLambda(unspecified, Label("b"))(composer, 2) }
        assertEquals("a", (((root.children.single().modifier as Modifier.Chain).outer as Modifier.Chain).outer as Label).text)
        val detached = ComposerImpl()
        try {
            detached.compose { SizedContentLambda(packed(40f, 30f), Modifier)(detached, 0) }
            // This AssertionError is not an IllegalStateException, so it is not caught below and
            // fails the test if nothing was thrown.
            throw AssertionError("emitted without a node tree")
        } catch (expected: IllegalStateException) {
        }
    }
}
