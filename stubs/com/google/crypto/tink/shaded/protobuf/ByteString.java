// Stand-in for Tink's shaded protobuf ByteString: an immutable run of bytes (f_2 is the kind that holds a copy).
package com.google.crypto.tink.shaded.protobuf;

import java.util.Arrays;

public abstract class ByteString {
    public static final ByteString EMPTY = new f_2(new byte[0]);

    public static f_2 copyFrom(byte[] bytes) {
        return new f_2(bytes.clone());
    }

    public abstract byte[] toByteArray();

    public final int size() {
        return toByteArray().length;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ByteString && Arrays.equals(toByteArray(), ((ByteString) o).toByteArray());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(toByteArray());
    }

    public static class f_2 extends ByteString {
        private final byte[] bytes;

        f_2(byte[] bytes) {
            this.bytes = bytes;
        }

        @Override
        public byte[] toByteArray() {
            return bytes.clone();
        }
    }
}
