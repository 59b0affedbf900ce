// Stand-in for Compose's RGB colour space: its two transfer functions and its component range.
package colorspace

fun interface TransferFunction {
    fun transfer(x: Double): Double
}

/** An RGB space; its range is read as [min]/[max] or [minValue]/[maxValue]. */
class RgbSpace(eotf: TransferFunction, oetf: ScalarTransform, val min: Double, val max: Double) {
    /** Both directions: transfer is the EOTF (encoded to linear), transform the OETF (linear to encoded). */
    val transferFunction = TransferFunctions(eotf, oetf)

    val minValue get() = min

    val maxValue get() = max

    class TransferFunctions(eotf: TransferFunction, oetf: ScalarTransform) : TransferFunction by eotf, ScalarTransform by oetf
}

/** The OETF under the name TaggedDispatcher implements. */
typealias DoubleTransform = ScalarTransform
