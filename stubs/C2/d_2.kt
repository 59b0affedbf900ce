// Stand-in for media3's image decoder exception (obfuscated C2.d_2).
package C2

class d_2 : Exception {
    constructor(message: String, cause: Throwable) : super(message, cause)
    constructor(cause: Throwable) : super(cause)
}
