// Stand-in for media3's DRM session manager (obfuscated z2.e_2): the reference a preacquired session is released through.
package z2

class e_2 {
    interface b_2 {
        fun release()
    }
}
