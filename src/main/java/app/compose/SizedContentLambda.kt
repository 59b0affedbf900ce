/*
 * Composable content that shows the default handle. When no size was given, the handle is shown
 * directly; otherwise it is shown inside a box layout node bounded by the given size. The sized
 * branch builds the modifier, picks a box measure policy, materializes the modifier and emits a
 * UiNode carrying the policy, locals, key hash and modifier, then composes the handle inside that
 * node.
 */
package app.compose

import align.Alignments
import androidx.compose.ui.Modifier
import helpers.CompositeKeys
import kotlin.jvm.internal.Lambda
import layoutbox.BoxPolicies
import node.UiNode
import runtime.GroupComposer
import support.Validation
import unit.DpSizes

class SizedContentLambda(
    val size: Long,
    val modifier: Modifier,
) : Lambda<Any?>(2), (Any?, Any?) -> Any? {
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as GroupComposer
        if (((changedArg as Number).toInt() and 3) == 2 && composer.isSkipping()) {
            composer.skipGroup()
        } else if (size == 9205357640488583168L) {
            // 9205357640488583168L marks a size that was not given
            composer.startGroup(1829217412)
            HandleComposables.defaultHandle(modifier, 0, composer, 0)
            composer.endGroup()
        } else {
            // The two branches use different group keys, so switching between sized and unsized
            // content does not reuse the other branch's slots.
            composer.startGroup(1828881000)
            // The width and height unpacked from size are the first two bounds.
            val sizedModifier = androidx.compose.foundation.layout.SizeKt.requiredSizeIn(
                modifier,
                DpSizes.width(size),
                DpSizes.height(size),
                0.0f,
                0.0f,
                12
            )
            val measurePolicy = BoxPolicies.policyFor(Alignments.Presets.origin, false)
            val keyHash = composer.keyHash()
            val locals = composer.localsMap()
            val materialized = androidx.compose.ui.ComposedModifierKt.materialize(composer, sizedModifier)
            val factory = UiNode.Setters.create
            // A null node applier is reported through Validation.failApplier and then ends in a
            // NullPointerException.
            if (composer.nodeApplier() == null) {
                Validation.failApplier()
                throw NullPointerException()
            }
            composer.startNode()
            // A new node is created while inserting; otherwise the existing node is reused and
            // only updated below.
            if (composer.isInserting()) {
                composer.createNode(factory)
            } else {
                composer.reuseNode()
            }
            NodeUpdates.set(composer, UiNode.Setters.setMeasurePolicy, measurePolicy)
            NodeUpdates.set(composer, UiNode.Setters.setLocals, locals)
            val setKeyHash = UiNode.Setters.setKeyHash
            // The key hash is set on insert, or when it differs from the remembered one.
            if (composer.isInserting() || composer.remembered() != keyHash) {
                CompositeKeys.update(keyHash, composer, keyHash, setKeyHash)
            }
            NodeUpdates.set(composer, UiNode.Setters.setModifier, materialized)
            HandleComposables.defaultHandle(null, 0, composer, 1)
            composer.endNode()
            composer.endGroup()
        }
        return Unit
    }
}
