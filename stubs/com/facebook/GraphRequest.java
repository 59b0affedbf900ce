// Plain stand-in for the app-events SDK's Graph request (a remote service): never sent,
// it is kept in `requests` and answered from the in-memory table `answers` by path (no answer: offline, null).
package com.facebook;

import android.os.Bundle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import network.HttpMethod;
import org.json.JSONObject;

public final class GraphRequest {
    public static final Map<String, JSONObject> answers = new HashMap<>();
    public static final List<GraphRequest> requests = new ArrayList<>();
    public final String path;
    public final Bundle parameters;
    public final HttpMethod method;
    /** The body of a POST. */
    public JSONObject graphObject;
    private final Object callback;

    public GraphRequest(Object accessToken, String path, Bundle parameters, HttpMethod method, Object callback) {
        this.path = path;
        this.parameters = parameters;
        this.method = method;
        this.callback = callback;
    }

    /** The SDK's Kotlin constructor; the last argument is its defaults mask. */
    public GraphRequest(Object accessToken, String path, Bundle parameters, HttpMethod method, Callback callback, int defaults) {
        this(accessToken, path, parameters, method, callback);
    }

    /** Executes the request and waits for its response. */
    public Response executeAndWait() {
        requests.add(this);
        return new Response(answers.get(path));
    }

    /** Executes the request and hands the response to its callback. */
    public void executeWithCallback() {
        Response response = executeAndWait();
        if (callback instanceof Callback) ((Callback) callback).onCompleted(response);
    }

    public void executeAsync() {
        // Runs at once on the caller's thread; the SDK sends the request on a background task.
        executeWithCallback();
    }

    @Override
    public String toString() {
        return "{Request: path: " + path + ", method: " + method + "}";
    }

    public interface Callback {
        void onCompleted(Response response);
    }

    public static final class Companion {
        /** A POST of [graphObject] to [path]. */
        public static GraphRequest newPostRequest(Object accessToken, String path, JSONObject graphObject, Callback callback) {
            GraphRequest request = new GraphRequest(accessToken, path, null, HttpMethod.POST, callback);
            request.graphObject = graphObject;
            return request;
        }
    }

    public static final class Response {
        public final JSONObject jsonObject;

        Response(JSONObject body) {
            jsonObject = body;
        }
    }
}
