// Stand-in for media3 common types: Format and its builder, MediaItem, ParserException.
package media

class Format(builder: Builder) {
    class Builder
}

class MediaItem

class ParserException(message: String?) : Exception(message)
