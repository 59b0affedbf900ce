// Stand-in for Guava's ImmutableList builder (obfuscated a_2) and the list it builds (k0_2). The outer class is only
// a name here: pom.xml keeps it off the test classpath, where Robolectric's own Guava has the real one.
package com.google.common.collect

class ImmutableList private constructor() {
    /** The builder: c(element) adds, h() builds. */
    class a_2<E> {
        private val items = ArrayList<Any?>()

        fun c(element: E): a_2<E> {
            items.add(element)
            return this
        }

        fun h() = k0_2(items.toArray())
    }
}

/** A list that never changes. */
class k0_2(private val items: Array<Any?>) : AbstractList<Any?>() {
    override val size get() = items.size

    override fun get(index: Int) = items[index]
}
