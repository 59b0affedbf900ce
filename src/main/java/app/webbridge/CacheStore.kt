package app.webbridge

import java.util.IdentityHashMap

/** The web view's instance manager: the instances both sides refer to, by identifier. */
class CacheStore {
    @JvmField val first = HashMap<Long, Any>()
    @JvmField val second = IdentityHashMap<Any, Long>()
    private var nextHostIdentifier = 65536L

    fun add(identifier: Long, instance: Any) {
        first[identifier] = instance
        second[instance] = identifier
    }

    operator fun get(identifier: Long) = first[identifier]

    /** The instance's identifier; a host instance not yet known gets the next free one. */
    fun identifierOf(instance: Any) = second[instance] ?: nextHostIdentifier++.also { add(it, instance) }
}
