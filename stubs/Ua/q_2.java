// Stand-in for Kotlin's Result.failure (obfuscated Ua.q_2): the boxed failure of a Result.
package Ua;

public final class q_2 {
    public static Object a(Throwable exception) {
        return kotlin.ResultKt.createFailure(exception);
    }
}
