/*
 * Holds a child's weight, fill flag and cross-axis alignment for row and column layouts, with
 * value equality and a text form.
 */
package app.layout

import app.bridge.HashCodes

class RowColumnParentData() {

    @JvmField
    var weight: Float = 0.0f
    @JvmField
    var fill: Boolean = true
    @JvmField
    var crossAxisAlignment: CrossAxisAlignment? = null

    /**
     * The argument is ignored, so the result keeps the defaults: weight 0, fill true, no
     * alignment.
     */
    constructor(i: Int) : this()

    override operator fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RowColumnParentData) return false
        // Float.compareTo is used, so NaN weights are equal to each other and 0.0 differs from
        // -0.0, unlike ==.
        if (weight.compareTo(other.weight) != 0) return false
        if (fill != other.fill) return false
        if (crossAxisAlignment != other.crossAxisAlignment) return false
        if (/*flowLayoutData*/null != null) return false
        return true
    }

    override fun hashCode(): Int {
        var result: Int = HashCodes.combine(weight.hashCode() * 31, 31, fill)
        result = (result + (crossAxisAlignment?.hashCode() ?: 0)) * 31
        return result
    }

    override fun toString(): String {
        return "RowColumnParentData(weight=" + weight.toString() + ", fill=" + fill + ", crossAxisAlignment=" + crossAxisAlignment + ", flowLayoutData=" + "null" + ')'
    }


}
