// Stand-in name for androidx.credentials' success callback (a Kotlin function of the task's result).
package credentials

typealias SuccessHandler = (Any?) -> Unit
