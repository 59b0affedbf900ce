package app.webbridge;

/**
 * Adds only a constructor that passes the parent to BaseDelegateC.
 */
public final class DelegateAdapterC extends BaseDelegateC {
    public DelegateAdapterC(DelegateParent parent) {
        super(parent);
    }
}
