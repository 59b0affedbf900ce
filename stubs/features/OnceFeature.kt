// Plain stand-in for an app-events SDK feature switched on once.
package features

class OnceFeature {
    var started = false

    fun start() {
        started = true
    }

    companion object {
        @JvmField
        val INSTANCE = OnceFeature()

        @JvmField
        var enabled = false
    }
}
