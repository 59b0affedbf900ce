// Plain stand-in for the app-events SDK's Graph request (obfuscated com.facebook.h_2; a remote service): never sent,
// it is kept in `requests` and answered from the in-memory table `answers` by path (no answer: offline, null).
package com.facebook;

import android.os.Bundle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import network.HttpMethod;
import org.json.JSONObject;

public final class h_2 {
    public static final Map<String, JSONObject> answers = new HashMap<>();
    public static final List<h_2> requests = new ArrayList<>();
    public final String path;
    public final Bundle parameters;
    public final HttpMethod method;
    /** The body of a POST. */
    public JSONObject graphObject;
    private final Object callback;

    public h_2(Object accessToken, String path, Bundle parameters, HttpMethod method, Object callback) {
        this.path = path;
        this.parameters = parameters;
        this.method = method;
        this.callback = callback;
    }

    /** The SDK's Kotlin constructor; the last argument is its defaults mask. */
    public h_2(Object accessToken, String path, Bundle parameters, HttpMethod method, Callback callback, int defaults) {
        this(accessToken, path, parameters, method, callback);
    }

    /** Executes the request and waits for its response. */
    public Response c() {
        requests.add(this);
        return new Response(answers.get(path));
    }

    /** Executes the request and hands the response to its callback. */
    public void a() {
        Response response = c();
        if (callback instanceof Callback) ((Callback) callback).onCompleted(response);
    }

    public void d() {
        a();
    }

    @Override
    public String toString() {
        return "{Request: path: " + path + ", method: " + method + "}";
    }

    public interface Callback {
        void onCompleted(Response response);
    }

    public static final class c_2 {
        /** A POST of [graphObject] to [path]. */
        public static h_2 h(Object accessToken, String path, JSONObject graphObject, Callback callback) {
            h_2 request = new h_2(accessToken, path, null, HttpMethod.POST, callback);
            request.graphObject = graphObject;
            return request;
        }
    }

    public static final class Response {
        public final JSONObject b;

        Response(JSONObject body) {
            b = body;
        }
    }
}
