// Stand-in for webview_flutter_android's WebChromeClient proxy API: the completion its replies reach.
package webview;

public final class PigeonApiWebChromeClient {
    public static final class Completion {
        public static final Object INSTANCE = new Object();
    }
}
