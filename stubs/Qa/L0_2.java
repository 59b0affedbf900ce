// Stand-in for webview_flutter_android's WebChromeClient proxy API (obfuscated Qa.L0_2): the completion its replies reach.
package Qa;

public final class L0_2 {
    public static final class b_2 {
        public static final Object h = new Object();
    }
}
