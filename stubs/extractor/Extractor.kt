// Stand-in for the media player's extractors (types only): a factory lists the extractors for a media file.
package extractor

interface Extractor

fun interface ExtractorsFactory {
    fun createExtractors(): Array<Extractor>
}
