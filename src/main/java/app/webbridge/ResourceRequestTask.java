package app.webbridge;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import compat.ResponseCallback;

/**
 * Captures an intercepted resource request, its WebView and the callback that receives the
 * response, to run later against the owner.
 */
public final class ResourceRequestTask implements Runnable {
    public final WebBridge.Owner owner;
    public final WebView webView;
    public final WebResourceRequest request;
    public final ResponseCallback responseCallback;

    public ResourceRequestTask(WebBridge.Owner owner, WebView webView, WebResourceRequest request, ResponseCallback responseCallback) {
        this.owner = owner;
        this.webView = webView;
        this.request = request;
        this.responseCallback = responseCallback;
    }

    @Override
    public final void run() {
        // getClass() throws NullPointerException when the owner is null.
        owner.getClass();
        throw null;
    }
}
