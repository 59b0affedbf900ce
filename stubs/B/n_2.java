// Stand-in for Compose animation-core's spring() spec (obfuscated B.n_2) with its defaulting factory.
package B;

public final class n_2 {
    public final float dampingRatio;
    public final float stiffness;
    public final Object visibilityThreshold;

    public n_2(float dampingRatio, float stiffness, Object visibilityThreshold) {
        this.dampingRatio = dampingRatio;
        this.stiffness = stiffness;
        this.visibilityThreshold = visibilityThreshold;
    }

    /** Each bit of mask marks an argument left at its default: no bounce, medium stiffness, no threshold. */
    public static n_2 b(float dampingRatio, float stiffness, Object visibilityThreshold, int mask) {
        if ((mask & 1) != 0) dampingRatio = 1f;
        if ((mask & 2) != 0) stiffness = 1500f;
        if ((mask & 4) != 0) visibilityThreshold = null;
        return new n_2(dampingRatio, stiffness, visibilityThreshold);
    }
}
