// Stand-in for media3's extractor API: TrackOutput and the extension loader's constructor supplier.
package extractor

import java.lang.reflect.Constructor

interface TrackOutput {
    fun format(format: media.Format)
}

class DefaultExtractorsFactory {
    class ExtensionLoader {
        interface ConstructorSupplier {
            fun getConstructor(): Constructor<out Extractor>?
        }
    }
}
