// Stand-in for webview_flutter_android's WebViewClient proxy API (obfuscated Qa.g1_2): the completions its replies reach.
package Qa;

public final class g1_2 {
    public static final class a_2 {
        public static final Object b = new Object();
    }

    public static final class b_2 {
        public static final Object c = new Object();
    }
}
