package app.runtime;

/** Kotlin's Unit under the package some plugins import it from: its one value. */
public final class Unit {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;

    private Unit() {
    }
}
