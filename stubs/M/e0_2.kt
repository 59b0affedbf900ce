// Stand-in for the pigeon error helper (obfuscated M.e0_2): the failed result of a channel that could not be reached.
package M

object e0_2 {
    @JvmStatic
    fun j(code: String, message: String, details: String): Any = Ua.q_2.a(Qa.a_2(code, message, details))
}
