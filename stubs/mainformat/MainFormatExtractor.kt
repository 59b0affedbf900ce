// Stand-in for one of the media player's container extractors (the main format), type only.
package mainformat

class MainFormatExtractor : extractor.Extractor
