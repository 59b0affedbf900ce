package app.webbridge;

import kotlin.Result;

/** The outcome of a pigeon call: a value, or a failure (kotlin.Result's failure box) with its error. */
public final class PigeonResult {
    public final boolean isError;
    public final Throwable error;
    public final Object value;

    public PigeonResult(Object outcome) {
        isError = outcome instanceof Result.Failure;
        error = isError ? ((Result.Failure) outcome).exception : null;
        value = isError ? null : outcome;
    }
}
