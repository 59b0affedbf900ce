package app.webbridge;

/**
 * Adds only a constructor that passes the parent to BaseDelegateB.
 */
public final class DelegateAdapterB extends BaseDelegateB {
    public DelegateAdapterB(DelegateParent parent) {
        super(parent);
    }
}
