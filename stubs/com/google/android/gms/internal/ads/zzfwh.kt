// Stand-in for the ads SDK's shaded immutable list (zzfwh): a read-only list over the given items.
package com.google.android.gms.internal.ads

class zzfwh<E>(items: List<E>) : List<E> by items.toList()
