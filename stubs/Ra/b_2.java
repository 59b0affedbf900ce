// Plain stand-in for the Flutter engine's view utilities (obfuscated Ra.b_2): the visitor that tests each view of a tree.
package Ra;

public final class b_2 {
    public interface b_3 {
        boolean a(android.view.View view);
    }
}
