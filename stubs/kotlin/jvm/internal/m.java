// Stand-in for Kotlin's Intrinsics (obfuscated kotlin.jvm.internal.m): the null check of a parameter.
package kotlin.jvm.internal;

public final class m {
    public static void f(Object value, String name) {
        if (value == null) throw new NullPointerException("Parameter specified as non-null is null: " + name);
    }
}
