package app.webbridge;

import android.webkit.WebView;

/**
 * Captures a page error (code, description, failing URL) and the WebView it came from, to run
 * later against the owner.
 */
public final class PageErrorTask implements Runnable {
    public final WebBridge.Owner owner;
    public final WebView webView;
    public final int errorCode;
    public final String description;
    public final String failingUrl;

    public PageErrorTask(WebBridge.Owner owner, WebView webView, int errorCode, String description, String failingUrl) {
        this.owner = owner;
        this.webView = webView;
        this.errorCode = errorCode;
        this.description = description;
        this.failingUrl = failingUrl;
    }

    @Override
    public final void run() {
        // getClass() throws NullPointerException when the owner is null.
        owner.getClass();
        throw null;
    }
}
