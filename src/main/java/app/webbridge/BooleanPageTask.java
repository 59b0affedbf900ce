package app.webbridge;

import android.webkit.WebView;

/**
 * Captures a URL and a boolean flag for a WebView page event, to run later against the owner.
 */
public final class BooleanPageTask implements Runnable {
    public final WebBridge.Owner owner;
    public final boolean flag;
    public final String url;
    public final WebView webView;

    public BooleanPageTask(WebBridge.Owner owner, WebView webView, String url, boolean flag) {
        this.owner = owner;
        this.webView = webView;
        this.url = url;
        this.flag = flag;
    }

    @Override
    public final void run() {
        // getClass() throws NullPointerException when the owner is null.
        owner.getClass();
        throw null;
    }
}
