// Stand-in for Compose animation-core's Easing: maps a fraction of the time to a fraction of the change.
package androidx.compose.animation.core;

public interface Easing {
    float transform(float fraction);
}
