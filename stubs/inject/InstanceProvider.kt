// Stand-in for the payments SDK's injection provider: supplies one value.
package inject

fun interface InstanceProvider {
    fun get(): Any?
}
