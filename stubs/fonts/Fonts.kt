// Stand-in for Compose ui-text's FontFamily with its Resolver, FontWeight, and FontStyle/FontSynthesis values.
package fonts

import android.graphics.Typeface
import androidx.compose.runtime.MutableState
import runtime.StatePolicies

/** A font family by name (null: the platform default). */
data class FontFamilyRef(@JvmField val name: String?) {
    /** Resolves a family, weight and style to a platform typeface, given as a state. */
    open class Resolver {
        /**
         * Ignores synthesis, unlike Compose, which can fake bold or italic.
         */
        open fun resolve(family: Any?, weight: FontWeightRef, style: Int, synthesis: Int): Any {
            val bold = if (weight.weight >= 600) Typeface.BOLD else 0
            val italic = if (style == 1) Typeface.ITALIC else 0
            return MutableState(Typeface.create((family as FontFamilyRef?)?.name, bold or italic), StatePolicies.STANDARD)
        }
    }
}

data class FontWeightRef(@JvmField val weight: Int) {
    companion object {
        @JvmField
        val DEFAULT = FontWeightRef(400)
    }
}

/** FontStyle (0 normal, 1 italic) and FontSynthesis (0 none, 1 all) values. */
data class FontOption(@JvmField val value: Int)
