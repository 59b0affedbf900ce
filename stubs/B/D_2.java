// Stand-in for Compose animation-core's Easing (obfuscated B.D_2): maps a fraction of the time to a fraction of the change.
package B;

public interface D_2 {
    float b(float fraction);
}
