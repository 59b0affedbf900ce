// Stand-in for R8's int-enum values helper (obfuscated M.j0_2): the app's IntEnums.values under its SDK name.
package M

object j0_2 {
    @JvmStatic
    fun b(count: Int): IntArray = app.compose.IntEnums.values(count)
}
