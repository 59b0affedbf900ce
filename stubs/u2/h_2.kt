// Stand-in for media3's decoder reuse evaluation (obfuscated u2.h_2).
package u2

class h_2
