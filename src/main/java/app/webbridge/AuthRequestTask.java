package app.webbridge;

import android.webkit.HttpAuthHandler;
import android.webkit.WebView;

/**
 * Captures an HTTP authentication request (handler, host, realm) and its WebView, to run later
 * against the owner.
 */
public final class AuthRequestTask implements Runnable {
    public final WebBridge.Owner owner;
    public final HttpAuthHandler handler;
    public final String host;
    public final String realm;
    public final WebView webView;

    public AuthRequestTask(WebBridge.Owner owner, WebView webView, HttpAuthHandler handler, String host, String realm) {
        this.owner = owner;
        this.webView = webView;
        this.handler = handler;
        this.host = host;
        this.realm = realm;
    }

    @Override
    public final void run() {
        // getClass() throws NullPointerException when the owner is null.
        owner.getClass();
        throw null;
    }
}
