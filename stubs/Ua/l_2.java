// Stand-in for Kotlin's NoWhenBranchMatchedException (obfuscated Ua.l_2).
package Ua;

public class l_2 extends RuntimeException {
}
