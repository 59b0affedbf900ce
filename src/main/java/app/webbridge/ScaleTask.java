package app.webbridge;

import android.webkit.WebView;

/**
 * Captures the old and new scale values for a WebView, to run later against the owner.
 */
public final class ScaleTask implements Runnable {
    public final WebBridge.Owner owner;
    public final float scaleX;
    public final float scaleY;
    public final WebView webView;

    public ScaleTask(WebBridge.Owner owner, WebView webView, float scaleX, float scaleY) {
        this.owner = owner;
        this.webView = webView;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    @Override
    public final void run() {
        // getClass() throws NullPointerException when the owner is null.
        owner.getClass();
        throw null;
    }
}
