package app.compose

import align.Alignments
import androidx.compose.foundation.layout.SizeElement
import androidx.compose.ui.ComposedModifier
import androidx.compose.ui.Modifier
import drawcache.DrawCacheElement
import layoutbox.BoxPolicies
import locals.Locals
import node.UiNode
import runtime.GroupComposer
import selection.OffsetSource
import support.Validation

/** The text cursor handle: a popup at the cursor holding the handle drawn in the selection handle colour. */
object HandleComposables {
    /** The handle's width and height, in dp. */
    private const val HANDLE_SIZE = 25f

    /** The handle colour when none is provided: 0xFF4286F4 as a packed sRGB colour. */
    private const val DEFAULT_HANDLE_COLOR = 0xFF4286F4L shl 32

    /** Where the handle's popup is: the offset [position] gives. */
    class Popup(@JvmField val position: OffsetSource) : Modifier

    /** CursorHandle: the body [SizedContentLambda] in a popup at the offset [content] gives. */
    @JvmStatic
    fun handle(content: OffsetSource, modifier: Modifier, size: Long, composer: GroupComposer, changed: Int) {
        // The group key must stay the same across recompositions, or the group's remembered state
        // is not matched up again.
        composer.startGroup(-1653527038)
        // The Popup modifier goes on the outer node. The sized content is emitted as that node's
        // child.
        emit(composer, Popup(content)) { SizedContentLambda(size, modifier)(composer, 0) }
        composer.endGroup()
    }

    /** DefaultCursorHandle: a handle-sized spacer drawn with the handle image; bit 0 of [defaults]: no modifier. */
    @JvmStatic
    fun defaultHandle(modifier: Modifier?, changed: Int, composer: GroupComposer, defaults: Int) {
        composer.startGroup(694251107)
        // When bit 0 of defaults is set, modifier is never read. Otherwise it must be non-null, or
        // !! throws.
        val base = if (defaults and 1 != 0) Modifier else modifier!!
        // The colour is read from the local when the modifier is composed, and falls back to
        // DEFAULT_HANDLE_COLOR when unset.
        val drawn = ComposedModifier { c ->
            DrawCacheElement(TintDrawLambda(c.read(Locals.handleColor) as Long? ?: DEFAULT_HANDLE_COLOR))
        }
        // Minimum and maximum are both HANDLE_SIZE in each direction, so the handle asks for
        // exactly 25 by 25 dp.
        emit(composer, base then SizeElement(HANDLE_SIZE, HANDLE_SIZE, HANDLE_SIZE, HANDLE_SIZE, true) then drawn) {}
        composer.endGroup()
    }

    /**
     * content runs between startNode and endNode, so whatever it emits becomes children of this
     * node.
     */
    private fun emit(composer: GroupComposer, modifier: Modifier, content: () -> Unit) {
        if (composer.nodeApplier() == null) Validation.failApplier()
        composer.startNode()
        // A node is created only while inserting. On recomposition the existing node is reused.
        if (composer.isInserting()) composer.createNode(UiNode.Setters.create) else composer.reuseNode()
        NodeUpdates.set(composer, UiNode.Setters.setMeasurePolicy, BoxPolicies.policyFor(Alignments.Presets.origin, false))
        NodeUpdates.set(composer, UiNode.Setters.setModifier, androidx.compose.ui.ComposedModifierKt.materialize(composer, modifier))
        content()
        composer.endNode()
    }
}
