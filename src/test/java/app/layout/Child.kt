package app.layout

import geometry.Constraints
import measurement.Measurable
import measurement.Placeable

/** A child that wants w x h, and takes the nearest size the constraints allow. */
class Child(val w: Int, val h: Int, override val parentData: Any? = null) : Measurable {
    var placeable: Placeable? = null

    /**
     * The placeable is recorded so tests can read its size and position afterwards. A child that
     * is never measured keeps null.
     */
    override fun measure(constraints: Long) = Placeable(
        w.coerceIn(Constraints.minWidth(constraints), Constraints.maxWidth(constraints)),
        h.coerceIn(Constraints.minHeight(constraints), Constraints.maxHeight(constraints)),
        parentData
    ).also { placeable = it }

    /**
     * Intrinsics ignore the other dimension and always report the wanted size.
     */
    override fun minIntrinsicWidth(height: Int) = w
    override fun maxIntrinsicWidth(height: Int) = w
    override fun minIntrinsicHeight(width: Int) = h
    override fun maxIntrinsicHeight(width: Int) = h
}
