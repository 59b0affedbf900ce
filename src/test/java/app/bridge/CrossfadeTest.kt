package app.bridge

import android.os.CancellationSignal
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerElement
import node.UiNode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import runtime.ComposerImpl
import text.Callback
import text.LegacyTextFieldState
import text.TextLayoutResultProxy

class CrossfadeTest {
    class Label(val text: String) : Modifier

    @Test
    fun switchingFadesTheOldContentOutAndTheNewIn() {
        val root = UiNode()
        val composer = ComposerImpl(root)
        // Sets the frame time (milliseconds to nanoseconds) and recomposes, then reports each
        // layer's label with its alpha.
        fun show(target: String, atMillis: Long): List<Pair<String, Float>> {
            composer.frameTimeNanos = atMillis * 1_000_000
            composer.compose { Crossfade(target) { s -> Box(Label(s)) {} } }
            return root.children.single().children.map { layer ->
                (layer.children.single().modifier as Label).text to (layer.modifier as GraphicsLayerElement).alpha
            }
        }
        assertEquals(listOf("A" to 1f), show("A", 0))
        // On the frame that switches, B is added at alpha 0 and A stays fully visible.
        assertEquals(listOf("A" to 1f, "B" to 0f), show("B", 100))
        // The fade runs from 100 ms to 400 ms, so at 250 ms both layers sit halfway at 0.5.
        assertEquals(listOf("A" to 0.5f, "B" to 0.5f), show("B", 250))
        // The old content is removed once its fade has ended.
        assertEquals(listOf("B" to 1f), show("B", 400))
    }

    @Test
    fun switchLambdaBranches() {
        val composer = ComposerImpl()
        val transition = composer.compose { updateTransition("A") }
        // Kind 0 tells whether the value differs from the transition's state "A".
        assertEquals(listOf(true, false), listOf(SwitchLambda(transition, 0)("B"), SwitchLambda(transition, 0)("A")))
        var called = false
        SwitchLambda(Callback { called = true }, 1)(null)
        val proxy = TextLayoutResultProxy()
        val coordinates = object : layout.LayoutCoordinates {}
        SwitchLambda(LegacyTextFieldState(proxy), 2)(coordinates)
        // A state without a layout proxy must not fail. The call simply sets nothing.
        SwitchLambda(LegacyTextFieldState(null), 2)(coordinates)
        val signal = CancellationSignal()
        // Only a non-null value cancels the signal.
        SwitchLambda(signal, 3)(null)
        val cancelledByNull = signal.isCanceled
        SwitchLambda(signal, 3)(Unit)
        assertEquals(listOf(true, false, true), listOf(called, cancelledByNull, signal.isCanceled))
        assertSame(coordinates, proxy.decorationBoxCoordinates)
        // Nanoseconds become whole milliseconds, truncated: 2,500,000 ns gives 2 ms.
        assertEquals(2L, SwitchLambda { ms: Long -> ms }(2_500_000L))
    }
}
