// Stand-in for a Kotlin stdlib helper under an obfuscated name (stackTraceToString): a throwable's stack trace as text.
package kotlin.jvm.internal;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class G_2 {
    public static String B(Throwable t) {
        StringWriter out = new StringWriter();
        t.printStackTrace(new PrintWriter(out));
        return out.toString();
    }
}
