// Plain stand-in for the app-events SDK's instrument starters (merged lambdas): a feature callback turns its reporter on.
package helpers

import features.FeatureGate

/** The reporters turned on so far. */
object Reporters {
    @JvmField
    val enabled = LinkedHashSet<String>()
}

open class ReporterCallback(private val reporter: String) : FeatureGate.Callback {
    override fun onChecked(enabled: Boolean) {
        if (enabled) Reporters.enabled += reporter
    }
}

class SwitchCallback(@JvmField val kind: Int) : ReporterCallback("crash")

class MultiCallback(@JvmField val kind: Int) : ReporterCallback("error") {
    companion object {
        /** An R8-outlined Compose draw helper under the same name: restores the canvas saved before a transform and
         * puts back the size drawn at. */
        @JvmStatic
        fun restoreDrawState(context: drawing.DrawContext, size: Long) {
            context.canvas().restore()
            context.size = size
        }
    }
}

class IndexCallback(@JvmField val kind: Int) : ReporterCallback("anr")
