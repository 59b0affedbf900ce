// Stand-in for media3's extractor API (obfuscated S2): TrackOutput and the extension loader's constructor supplier.
package S2

import java.lang.reflect.Constructor

interface G_2 {
    fun a(format: n2.k_2)
}

class j {
    class a_2 {
        interface a_3 {
            fun a(): Constructor<out m>?
        }
    }
}
