// Stand-in for Compose runtime's Composer: a slot table of keyed groups, walked in call order, that keeps
// remembered values across recompositions.
package runtime

open class Composer {
    object Defaults {
        /** What an unfilled slot reads as. */
        @JvmField
        val EMPTY = Any()
    }

    private class Group(val key: Any?) {
        val slots = ArrayList<Any?>()
        val children = ArrayList<Group>()
    }

    private class Frame(val group: Group, val inserting: Boolean) {
        var slot = 0
        var child = 0
        var skipped = false
    }

    private val root = Group(null)
    private val frames = ArrayList<Frame>()

    /** The composition locals provided to this composition. */
    @JvmField
    val locals = HashMap<Any?, Any?>()

    /** One composition pass of [content] from the root; groups it does not revisit are dropped. */
    fun <T> compose(content: () -> T): T {
        frames.add(Frame(root, root.slots.isEmpty() && root.children.isEmpty()))
        try {
            return content()
        } finally {
            while (frames.isNotEmpty()) endReplaceGroup()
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

    /** Reads the next slot of the current group (EMPTY when it was never filled). */
    fun rememberedValue(): Any? {
        val f = frames.last()
        if (f.slot == f.group.slots.size) f.group.slots.add(Defaults.EMPTY)
        return f.group.slots[f.slot++]
    }

    /** Fills the slot just read. */
    fun updateRememberedValue(value: Any?) {
        val f = frames.last()
        f.group.slots[f.slot - 1] = value
    }

    /** Stores [value] in the next slot; true when it differs from what that slot held. */
    fun changed(value: Any?): Boolean {
        if (rememberedValue() == value) return false
        updateRememberedValue(value)
        return true
    }

    fun isInserting(): Boolean = frames.last().inserting

    /** The current group was composed before, so a call whose inputs are unchanged may skip it. */
    fun isSkipping(): Boolean = !isInserting()

    /** Keeps the rest of the current group's slots and children as they were. */
    fun skipGroup() {
        frames.last().skipped = true
    }

    fun read(local: Any?): Any? = locals[local]
}

/** The composer under the names the text-field code calls. */
open class GroupComposer : Composer() {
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
