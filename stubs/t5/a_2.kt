// Plain stand-in for an app-events SDK feature switched on once (obfuscated t5.a_2).
package t5

class a_2 {
    var started = false

    fun a() {
        started = true
    }

    companion object {
        @JvmField
        val a = a_2()

        @JvmField
        var b = false
    }
}
