// Stand-in for media3's image decoder exception.
package codec

class ImageDecoderException : Exception {
    constructor(message: String, cause: Throwable) : super(message, cause)
    constructor(cause: Throwable) : super(cause)
}
