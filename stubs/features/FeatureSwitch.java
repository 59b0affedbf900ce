// Plain stand-in for an app-events SDK feature's switch.
package features;

import java.util.concurrent.atomic.AtomicBoolean;

public final class FeatureSwitch {
    public static final AtomicBoolean enabled = new AtomicBoolean();
}
