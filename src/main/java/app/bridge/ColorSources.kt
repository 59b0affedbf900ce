package app.bridge

/** The three modes ScaleSelector picks by: primary first, the lowering state, secondary first. */
enum class U_2 { Primary, Lowering, Secondary }

/** A colour that a source currently offers, as a packed value. */
class OfferedColor(@JvmField val b: Long)

/** A source's current state: the colour it offers, or null when it has none. */
class ColorOffer(@JvmField val d: OfferedColor?)

/** The primary colour source. */
class r0_2(private val offer: ColorOffer) {
    fun a(): ColorOffer = offer
}

/** The secondary colour source. */
class t0_2(private val offer: ColorOffer) {
    fun a(): ColorOffer = offer
}
