// Stand-in for a media3 extractor (obfuscated Y2.b_2).
package Y2

class b_2 : S2.m
