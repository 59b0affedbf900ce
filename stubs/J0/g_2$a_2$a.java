// Stand-in for Compose UI's node updater that sets a node's composite key hash (obfuscated J0.g_2$a_2$a).
package J0;

import kotlin.Unit;
import node.UiNode;
import kotlin.jvm.functions.Function2;

public final class g_2$a_2$a implements Function2<UiNode, Integer, Unit> {
    @Override
    public Unit invoke(UiNode node, Integer hash) {
        node.keyHash = hash;
        return Unit.INSTANCE;
    }
}
