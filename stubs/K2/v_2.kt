// Stand-in for media3's media load data (obfuscated K2.v_2).
package K2

class v_2
