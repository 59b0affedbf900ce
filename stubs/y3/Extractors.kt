// Stand-in for two media3 extractors (obfuscated y3.y_2, y3.c_2).
package y3

class y_2 : S2.m

class c_2 : S2.m
