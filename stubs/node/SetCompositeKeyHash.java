// Stand-in for Compose UI's node updater that sets a node's composite key hash (ComposeUiNode.SetCompositeKeyHash).
package node;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SetCompositeKeyHash implements Function2<UiNode, Integer, Unit> {
    @Override
    public Unit invoke(UiNode node, Integer hash) {
        node.keyHash = hash;
        return Unit.INSTANCE;
    }
}
