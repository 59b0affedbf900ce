// Stand-in for Kotlin's boxing intrinsics (renamed): a Boolean as its boxed object.
package values

object Boxing {
    @JvmStatic
    fun box(value: Boolean?): Any? = value
}
