// Stand-in for Kotlin's Unit under a renamed package: the one "no value" result.
package core;

public final class Done {
    public static final Done INSTANCE = new Done();

    private Done() {
    }
}
