// Stand-in for media3 common types (obfuscated n2): Format and its builder, MediaItem, ParserException, Player.Listener.
package n2

class k_2(builder: a_2) {
    class a_2
}

class n_2

class s_2(message: String?) : Exception(message)

class v_2 {
    interface b_2
}
