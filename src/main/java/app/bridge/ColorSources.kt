package app.bridge

/** The three modes ScaleSelector picks by: primary first, the lowering state, secondary first. */
enum class ScaleMode { Primary, Lowering, Secondary }

/** A colour that a source currently offers, as a packed value. */
class OfferedColor(@JvmField val packed: Long)

/** A source's current state: the colour it offers, or null when it has none. */
class ColorOffer(@JvmField val color: OfferedColor?)

/** The primary colour source. */
class PrimaryColorSource(private val offer: ColorOffer) {
    /**
     * Always returns the offer given at construction; the source never changes it.
     */
    fun current(): ColorOffer = offer
}

/** The secondary colour source. */
class SecondaryColorSource(private val offer: ColorOffer) {
    /**
     * As with the primary source, this is always the offer it was built with.
     */
    fun current(): ColorOffer = offer
}
