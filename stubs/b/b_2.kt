// Stand-in for the privacy-sandbox topics delegate (obfuscated b.b_2) that a topics manager wraps.
package b

open class b_2
