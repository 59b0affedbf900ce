// Stand-in for one of the media player's container extractors (the single format), type only.
package formats

class FormatExtractor : extractor.Extractor
