package app.webbridge;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

/**
 * Captures a request and the response received for it, together with the WebView, to run later
 * against the owner.
 */
public final class ResourceResponseTask implements Runnable {
    public final WebBridge.Owner owner;
    public final WebView webView;
    public final WebResourceRequest request;
    public final WebResourceResponse response;

    public ResourceResponseTask(WebBridge.Owner owner, WebView webView, WebResourceRequest request, WebResourceResponse response) {
        this.owner = owner;
        this.webView = webView;
        this.request = request;
        this.response = response;
    }

    @Override
    public final void run() {
        // getClass() throws NullPointerException when the owner is null.
        owner.getClass();
        throw null;
    }
}
