// Stand-in for Compose ui-unit's DpSize accessors: a DpSize packs width and height as two float bits.
package unit

object DpSizes {
    @JvmStatic fun width(size: Long): Float = Float.fromBits((size ushr 32).toInt())
    @JvmStatic fun height(size: Long): Float = Float.fromBits(size.toInt())
}
