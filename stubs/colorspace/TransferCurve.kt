// Stand-in for Compose's colour-space transfer function: its parameters and the function type.
package colorspace

fun interface ScalarTransform {
    fun transform(x: Double): Double
}

class TransferCurve(
    val gamma: Double, val scale: Double, val offset: Double, val linearSlope: Double,
    val threshold: Double, val powerOffset: Double, val linearOffset: Double
)
