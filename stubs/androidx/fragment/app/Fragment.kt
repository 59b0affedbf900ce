// Stand-in for androidx.fragment's Fragment.
package androidx.fragment.app

/**
 * An empty class here, unlike androidx.fragment's Fragment, which carries the whole fragment
 * lifecycle.
 */
open class Fragment
