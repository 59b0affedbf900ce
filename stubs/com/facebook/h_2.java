// Plain stand-in for the app-events SDK's Graph request (obfuscated com.facebook.h_2): answered by the stand-in server in memory, never sent.
package com.facebook;

import android.os.Bundle;
import java.util.ArrayList;
import java.util.List;
import network.HttpMethod;
import org.json.JSONObject;

public class h_2 {
    public interface Callback {
        void onCompleted(JSONObject response);
    }

    /** The requests the stand-in server has answered. */
    public static final List<h_2> executed = new ArrayList<>();

    public final String path;
    public final HttpMethod method;
    private final Callback callback;

    /** The last argument is the defaults mask of the SDK's Kotlin constructor. */
    public h_2(Object accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback, int defaults) {
        this.path = graphPath;
        this.method = httpMethod;
        this.callback = callback;
    }

    /** Executes the request: the stand-in server answers with no data. */
    public void d() {
        executed.add(this);
        if (callback != null) callback.onCompleted(new JSONObject());
    }

    @Override
    public String toString() {
        return "{Request: path: " + path + ", method: " + method + "}";
    }
}
