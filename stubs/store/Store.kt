// Stand-in for a key-value store library (not identified): a store opened over a source with options, and its entries (types only).
package store

class StoreSource(@JvmField val name: String)

class Store(@JvmField val source: StoreSource, @JvmField val options: StoreFactory.Options)

fun interface StoreFactory {
    fun createStore(source: StoreSource): Store

    enum class Options { Default }
}

object Stores {
    @JvmStatic
    fun create(source: StoreSource, options: StoreFactory.Options) = Store(source, options)
}

class StoreEntry {
    class Builder
}
