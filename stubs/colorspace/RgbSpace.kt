// Stand-in for Compose's RGB colour space: its transfer function and the range its values are clamped into.
package colorspace

typealias DoubleTransform = ScalarTransform

class RgbSpace(@JvmField val transferFunction: DoubleTransform, @JvmField val minValue: Double, @JvmField val maxValue: Double)
