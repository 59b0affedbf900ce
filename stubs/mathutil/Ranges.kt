// Stand-in for Kotlin's coerceIn under another renamed package: ranges.Clamp.
package mathutil

typealias Ranges = ranges.Clamp
