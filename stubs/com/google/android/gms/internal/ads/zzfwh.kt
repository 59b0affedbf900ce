// Stand-in for the ads SDK's shaded immutable list (zzfwh): a read-only list over the given items.
package com.google.android.gms.internal.ads

/** A list like any other in equals, hashCode and toString. */
class zzfwh<E>(items: List<E>) : AbstractList<E>() {
    private val items = items.toList()

    override val size get() = items.size

    override fun get(index: Int) = items[index]
}
