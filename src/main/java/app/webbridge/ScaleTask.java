package app.webbridge;

import android.webkit.WebView;

/**
 * Captures the old and new scale values for a WebView, to run later against the owner.
 */
public final class ScaleTask implements Runnable {
    public final WebBridge.Owner owner;
    public final float oldScale;
    public final float newScale;
    public final WebView webView;

    public ScaleTask(WebBridge.Owner owner, WebView webView, float oldScale, float newScale) {
        this.owner = owner;
        this.webView = webView;
        this.oldScale = oldScale;
        this.newScale = newScale;
    }

    @Override
    public final void run() {
        // getClass() throws NullPointerException when the owner is null.
        owner.getClass();
        throw null;
    }
}
