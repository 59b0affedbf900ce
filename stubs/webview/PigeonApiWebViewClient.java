// Stand-in for webview_flutter_android's WebViewClient proxy API: the completions its replies reach.
package webview;

public final class PigeonApiWebViewClient {
    public static final class RequestErrorCompatCompletion {
        public static final Object INSTANCE = new Object();
    }

    public static final class RequestErrorCompletion {
        public static final Object INSTANCE = new Object();
    }
}
