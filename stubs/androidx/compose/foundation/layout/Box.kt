// Stand-in for Compose foundation's Box: a node with the box measure policy and the modifier, holding its content.
package androidx.compose.foundation.layout

import align.Alignments
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import layoutbox.BoxPolicies
import node.UiNode

fun Box(modifier: Modifier = Modifier, content: () -> Unit) {
    val c = currentComposer
    c.startNode()
    if (c.isInserting()) c.createNode(UiNode.Setters.create) else c.reuseNode()
    c.apply(BoxPolicies.policyFor(Alignments.Presets.origin, false), UiNode.Setters.setMeasurePolicy)
    c.apply(androidx.compose.ui.ComposedModifierKt.materialize(c, modifier), UiNode.Setters.setModifier)
    content()
    c.endNode()
}
