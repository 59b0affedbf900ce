// Stand-in for Kotlin's Unit under another renamed package: core.Done.
package result

typealias Unit = core.Done
