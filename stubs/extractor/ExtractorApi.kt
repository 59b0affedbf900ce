// Stand-in for media3's extractor API: TrackOutput and the extension loader's constructor supplier.
package extractor

import java.lang.reflect.Constructor

interface TrackOutput {
    fun format(format: n2.k_2)
}

class DefaultExtractorsFactory {
    class ExtensionLoader {
        interface ConstructorSupplier {
            fun getConstructor(): Constructor<out Extractor>?
        }
    }
}
