// Stand-in for a media3 extractor (obfuscated b_2).
package extractor

class b_2 : Extractor
