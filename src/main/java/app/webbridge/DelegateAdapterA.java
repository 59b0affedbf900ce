package app.webbridge;

/**
 * Adds only a constructor that passes the parent to BaseDelegateA.
 */
public final class DelegateAdapterA extends BaseDelegateA {
    public DelegateAdapterA(DelegateParent parent) {
        super(parent);
    }
}
