package app.topics

import com.google.android.gms.internal.ads.zzfwh
import java.util.HashSet
import java.util.Objects

/**
 * Wraps a topics collection and compares results by their contents, ignoring element order, with a
 * hash taken over the same set so that it matches equals.
 */
class TopicsResult constructor(topics: zzfwh<*>) {
    val topics: zzfwh<*> = topics

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TopicsResult) return false
        // After the sizes match, duplicates are not counted. For example, [a, a, b] and [a, b, b]
        // both reduce to {a, b} and compare equal.
        if (topics.size != other.topics.size) return false
        // Order is ignored when comparing the topic lists
        return HashSet(topics) == HashSet(other.topics)
    }

    override fun hashCode(): Int {
        return Objects.hash(HashSet(topics))
    }

    override fun toString(): String {
        return "Topics=$topics"
    }
}
