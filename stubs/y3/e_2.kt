// Stand-in for a media3 extractor (obfuscated y3.e_2; a media decoder, plain).
package y3

class e_2 : S2.m
