// Stand-in for Compose runtime's Composer: a slot table of keyed groups, walked in call order, that keeps
// remembered values and emitted nodes across recompositions.
package runtime

import node.UiNode

/** [root] is the node tree's root (the applier); a composer without one can't emit nodes. */
open class Composer(private val root: UiNode? = null) {
    object Defaults {
        /** What an unfilled slot reads as. */
        @JvmField
        val EMPTY = Any()
    }

    private class Group(val key: Any?) {
        val slots = ArrayList<Any?>()
        val children = ArrayList<Group>()
        var node: UiNode? = null
    }

    private class Frame(val group: Group, val inserting: Boolean) {
        var slot = 0
        var child = 0
        var skipped = false
    }

    private val rootGroup = Group(null)
    private val frames = ArrayList<Frame>()

    /** The composition locals provided to this composition. */
    @JvmField
    val locals = HashMap<Any?, Any?>()

    /** The host's frame clock: the time of the frame being composed. */
    @JvmField
    var frameTimeNanos = 0L

    /** One composition pass of [content] from the root; groups it does not revisit are dropped. */
    fun <T> compose(content: () -> T): T {
        val outer = current
        current = this
        frames.add(Frame(rootGroup, rootGroup.slots.isEmpty() && rootGroup.children.isEmpty()))
        try {
            return content()
        } finally {
            while (frames.isNotEmpty()) endReplaceGroup()
            root?.children = nodesIn(rootGroup)
            current = outer
        }
    }

    /** Opens the group with [key] at this point: the next group of that key is reused, else a new one is inserted. */
    fun startReplaceGroup(key: Any?) {
        val f = frames.last()
        val kids = f.group.children
        var i = f.child
        while (i < kids.size && kids[i].key != key) i++
        val reused = i < kids.size
        val g = if (reused) kids.removeAt(i) else Group(key)
        kids.add(f.child++, g)
        frames.add(Frame(g, f.inserting || !reused))
    }

    fun endReplaceGroup() {
        val f = frames.removeAt(frames.size - 1)
        if (f.skipped) return
        f.group.slots.subList(f.slot, f.group.slots.size).clear()
        f.group.children.subList(f.child, f.group.children.size).clear()
    }

    /** Reads the next slot of the current group; EMPTY while inserting, when nothing was stored yet. */
    fun rememberedValue(): Any? {
        val f = frames.last()
        if (f.inserting) return Defaults.EMPTY
        if (f.slot == f.group.slots.size) f.group.slots.add(Defaults.EMPTY)
        return f.group.slots[f.slot++]
    }

    /** Fills the slot just read, or while inserting the next one. */
    fun updateRememberedValue(value: Any?) {
        val f = frames.last()
        if (f.inserting) {
            f.group.slots.add(value)
            f.slot++
        } else {
            f.group.slots[f.slot - 1] = value
        }
    }

    /** Stores [value] in the next slot; true when it differs from what that slot held. */
    fun changed(value: Any?): Boolean {
        if (rememberedValue() == value) return false
        updateRememberedValue(value)
        return true
    }

    /**
     * Unlike Compose, which also skips only when the group's recompose scope is not invalidated,
     * this is true for any group composed before.
     */
    fun isInserting(): Boolean = frames.last().inserting

    /** The current group was composed before, so a call whose inputs are unchanged may skip it. */
    fun isSkipping(): Boolean = !isInserting()

    /** Keeps the rest of the current group's slots, children and nodes as they were. */
    fun skipGroup() {
        frames.last().skipped = true
    }

    fun read(local: Any?): Any? = locals[local]

    fun localsMap(): Any = locals

    /** A hash of the keys of the groups open here. */
    fun keyHash(): Int = frames.fold(0) { hash, f -> 31 * hash + f.group.key.hashCode() }

    fun nodeApplier(): UiNode? = root

    fun startNode() = startReplaceGroup(UiNode::class)

    fun createNode(factory: () -> UiNode) {
        frames.last().group.node = factory()
    }

    /** The node group was found again: its node stays. */
    fun reuseNode() {
    }

    /** Runs [block] on the current node with [value]. */
    @Suppress("UNCHECKED_CAST")
    fun <V, T> apply(value: V, block: T.(V) -> Unit) {
        (frames.last { it.group.node != null }.group.node as T).block(value)
    }

    fun endNode() {
        val g = frames.last().group
        endReplaceGroup()
        g.node!!.children = nodesIn(g)
    }

    /** The nearest nodes under [g]. */
    private fun nodesIn(g: Group): List<UiNode> = g.children.flatMap { c -> c.node?.let { listOf(it) } ?: nodesIn(c) }

    companion object {
        /** The composer of the composition running now. */
        @JvmStatic
        var current: Composer? = null
    }
}

/** The composer under the names the text-field code calls. */
open class GroupComposer(root: UiNode? = null) : Composer(root) {
    object Defaults {
        @JvmField
        val EMPTY = Composer.Defaults.EMPTY
    }

    fun startGroup(key: Int) = startReplaceGroup(key)
    fun endGroup() = endReplaceGroup()
    fun hasChanged(value: Any?) = changed(value)
    fun remembered() = rememberedValue()
    fun updateRemembered(value: Any?) = updateRememberedValue(value)
}

class ComposerImpl(root: UiNode? = null) : GroupComposer(root)
