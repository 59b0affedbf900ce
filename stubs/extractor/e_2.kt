// Stand-in for a media3 extractor (obfuscated e_2; a media decoder, plain).
package extractor

class e_2 : Extractor
