// Stand-in for two media3 extractors (obfuscated y_2, c_2).
package extractor

class y_2 : Extractor

class c_2 : Extractor
