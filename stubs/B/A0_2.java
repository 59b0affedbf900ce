// Stand-in for Compose animation-core's Transition (obfuscated B.A0_2) and its Segment type.
package B;

public final class A0_2 {
    public interface b_2 {
    }
}
