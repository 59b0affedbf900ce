// Stand-in for Kotlin's Unit under the name core.Done: what a lambda returns when it returns nothing.
package core;

public final class Done {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;

    private Done() {
    }
}
