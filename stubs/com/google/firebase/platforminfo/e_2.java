// Stand-in for Firebase's library version component (obfuscated e_2): the extractor that reads a library version from a context.
package com.google.firebase.platforminfo;

public final class e_2 {
    public interface a_2<T> {
        String g(T context);
    }
}
