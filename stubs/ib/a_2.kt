// Stand-in for the Kotlin zero-argument function type (obfuscated ib.a_2).
package ib

interface a_2 : () -> Boolean
