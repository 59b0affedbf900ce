package app.webbridge;

import android.net.Uri;
import android.webkit.ValueCallback;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.functions.Function1;

/** @brief Parses the returned strings into URIs and hands them to the result callback. */
public final class UriResultCallback implements Function1 {
    public final ChooserHost.Session holder;
    public final boolean allowMultiple;
    public final ValueCallback resultCallback;

    /**
     * The holder is used only to reach the API's host when an error is reported.
     */
    public UriResultCallback(ChooserHost.Session holder, boolean allowMultiple, ValueCallback resultCallback) {
        this.holder = holder;
        this.allowMultiple = allowMultiple;
        this.resultCallback = resultCallback;
    }

    @Override
    public final Object invoke(Object pigeonResult) {
        // getClass() on the holder throws NullPointerException if the holder is null, before any
        // result is read.
        holder.getClass();
        if (((PigeonResult) pigeonResult).isError) {
            Throwable error = ((PigeonResult) pigeonResult).error;
            // An error result must carry a non-null Throwable. A null one fails here instead of
            // reaching the error report.
            Objects.requireNonNull(error);
            holder.api.host.getClass();
            WebViewHost.reportError(error);
        } else {
            // A success result must carry a non-null list of path strings.
            List<String> paths = (List) ((PigeonResult) pigeonResult).value;
            Objects.requireNonNull(paths);
            if (allowMultiple) {
                // The array keeps the list's order and length. Two paths give a two-element array,
                // and an empty list gives an empty array.
                Uri[] uris = new Uri[paths.size()];
                for (int i = 0; i < paths.size(); i++) {
                    uris[i] = Uri.parse(paths.get(i));
                }
                resultCallback.onReceiveValue(uris);
            }
        }
        return null;
    }
}
