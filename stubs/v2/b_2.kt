// Stand-in for media3's analytics listener (obfuscated v2.b_2) and an event's time (a_2).
package v2

interface b_2 {
    class a_2
}
