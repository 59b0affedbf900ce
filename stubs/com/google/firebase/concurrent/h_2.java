// Stand-in for Firebase's delegating scheduled future (obfuscated h_2) and its completer (a), which fails it.
package com.google.firebase.concurrent;

import java.util.concurrent.CompletableFuture;

public class h_2 extends CompletableFuture<Object> {
    /** Completes the future with the task's failure. */
    public boolean k(Throwable cause) {
        return completeExceptionally(cause);
    }

    public static final class a {
        public final h_2 this$0;

        public a(h_2 future) {
            this$0 = future;
        }
    }
}
