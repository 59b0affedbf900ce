package app.compose

/** R8's int-enum helper: the values 1..count of an enum compiled to ints. */
object IntEnums {
    /**
     * Values start at 1, so 0 never names a constant: count 3 gives [1, 2, 3].
     */
    @JvmStatic
    fun values(count: Int): IntArray = IntArray(count) { it + 1 }
}
