package app.webbridge

import java.lang.ref.WeakReference
import java.util.IdentityHashMap

/** The web view's instance manager: the instances both sides refer to, by identifier. */
class CacheStore {
    @JvmField val strongInstances = HashMap<Long, Any>()
    /**
     * Keyed by identity, so two equal but distinct objects, such as two equal Points, get separate
     * identifiers.
     */
    @JvmField val identifiers = IdentityHashMap<Any, Long>()

    /** Instances Dart no longer holds, by identifier, and their identifiers: kept weakly until collected. */
    @JvmField val weakInstances = HashMap<Long, WeakReference<Any>>()
    @JvmField val weakReferencesToIdentifiers = HashMap<WeakReference<Any>, Long>()
    /**
     * Host-made identifiers count up from 65536 and are never handed out twice.
     */
    private var nextHostIdentifier = 65536L

    fun add(identifier: Long, instance: Any) {
        strongInstances[identifier] = instance
        identifiers[instance] = identifier
    }

    /**
     * Only strong instances are looked up, and an unknown identifier gives null.
     */
    operator fun get(identifier: Long) = strongInstances[identifier]

    /** [add], as a proxy API's default constructor calls it. */
    fun addInstance(identifier: Long, instance: Any) = add(identifier, instance)

    /** The instance's identifier; a host instance not yet known gets the next free one. */
    fun identifierOf(instance: Any) = identifiers[instance] ?: nextHostIdentifier++.also { add(it, instance) }
}
