// Plain stand-in for an app-events SDK feature's switch (obfuscated x5.a_2).
package x5;

import java.util.concurrent.atomic.AtomicBoolean;

public final class a_2 {
    public static final AtomicBoolean a_5 = new AtomicBoolean();
}
