// Stand-in for Firebase's delegating scheduled future and its completer, which fails it.
package com.google.firebase.concurrent;

import java.util.concurrent.CompletableFuture;

public class DelegatingScheduledFuture extends CompletableFuture<Object> {
    /** Completes the future with the task's failure. */
    public boolean setException(Throwable cause) {
        return completeExceptionally(cause);
    }

    public static final class Completer {
        public final DelegatingScheduledFuture this$0;

        public Completer(DelegatingScheduledFuture future) {
            this$0 = future;
        }
    }
}
