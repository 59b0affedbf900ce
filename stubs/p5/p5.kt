// Plain stand-in for an app-events SDK feature started on its executor (obfuscated p5.a_2, p5.b_2).
package p5

object b_2 {
    @JvmField
    var started = false
}

class a_2 : Runnable {
    override fun run() {
        b_2.started = true
    }
}
