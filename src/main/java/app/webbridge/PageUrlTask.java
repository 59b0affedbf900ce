package app.webbridge;

import android.webkit.WebView;

/**
 * Captures the WebView with a URL, title and message for one page event, to run later against the
 * owner.
 */
public final class PageUrlTask implements Runnable {
    public final WebBridge.Owner owner;
    public final String message;
    public final WebView webView;
    public final String title;
    public final String url;

    /**
     * The parameter order is url, title, message, which differs from the field order.
     */
    public PageUrlTask(WebBridge.Owner owner, WebView webView, String url, String title, String message) {
        this.owner = owner;
        this.webView = webView;
        this.url = url;
        this.title = title;
        this.message = message;
    }

    @Override
    public final void run() {
        owner.getClass();
        throw null;
    }
}
