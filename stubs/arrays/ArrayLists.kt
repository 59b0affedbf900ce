// Stand-in for Kotlin's listOf(vararg) (renamed): the one collect.Lists.
package arrays

typealias ArrayLists = collect.Lists
