package app.bridge

import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.Transition
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class SmallLambdasTest {
    @Test
    fun identityAndTrueDefaults() {
        val key = Any()
        // The key itself is returned, not a copy, and null passes through.
        assertSame(key, IdentityFunction(key))
        assertNull(IdentityFunction(null))
        assertTrue(TrueSupplier.DEFAULT_INSTANCE())
    }

    @Test
    fun boundsDefaultIsASpringWithDefaultParameters() {
        val segment = object : Transition.Segment<String> { override val initialState = "A"; override val targetState = "B" }
        // The default bounds animation is a spring with damping 1, stiffness 1500 and no
        // visibility threshold.
        val spring = BoundsFunction.DEFAULT_INSTANCE(segment) as SpringSpec
        assertEquals(1f, spring.dampingRatio)
        assertEquals(1500f, spring.stiffness)
        assertNull(spring.visibilityThreshold)
    }

    @Test
    fun scaleSelectorPicksByModeWithFallbacks() {
        val primary = PrimaryColorSource(ColorOffer(OfferedColor(1)))
        val secondary = SecondaryColorSource(ColorOffer(OfferedColor(2)))
        val selector = ScaleSelector(graphics.Color(3), primary, secondary)
        // Primary uses the primary source, Lowering the given color, and Secondary the secondary
        // source.
        assertEquals(1L, selector(ScaleMode.Primary).value)
        assertEquals(3L, selector(ScaleMode.Lowering).value)
        assertEquals(2L, selector(ScaleMode.Secondary).value)

        val onlySecondary = ScaleSelector(null, PrimaryColorSource(ColorOffer(null)), secondary)
        // An empty primary offer falls back to the secondary one.
        assertEquals(2L, onlySecondary(ScaleMode.Primary).value)
        // With no given color, Lowering yields Unspecified.
        assertEquals(graphics.Color.Unspecified, onlySecondary(ScaleMode.Lowering).value)
        val none = ScaleSelector(null, PrimaryColorSource(ColorOffer(null)), SecondaryColorSource(ColorOffer(null)))
        // With nothing offered anywhere, the result is Unspecified rather than a failure.
        assertEquals(graphics.Color.Unspecified, none(ScaleMode.Secondary).value)
    }
}
