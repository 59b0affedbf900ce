// Stand-in for one of the media player's container extractors (the alternate format), type only.
package altformat

class AltFormatExtractor : extractor.Extractor
