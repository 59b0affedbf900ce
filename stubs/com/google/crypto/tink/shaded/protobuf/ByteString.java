// Stand-in for Tink's shaded protobuf ByteString: an immutable run of bytes (LiteralByteString is the kind that holds a copy).
package com.google.crypto.tink.shaded.protobuf;

import java.util.Arrays;

public abstract class ByteString {
    public static final ByteString EMPTY = new LiteralByteString(new byte[0]);

    public static LiteralByteString copyFrom(byte[] bytes) {
        return new LiteralByteString(bytes.clone());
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
        // This hashes as Arrays.hashCode does, so the values differ from protobuf's
        // ByteString.hashCode.
        return Arrays.hashCode(toByteArray());
    }

    public static class LiteralByteString extends ByteString {
        private final byte[] bytes;

        LiteralByteString(byte[] bytes) {
            this.bytes = bytes;
        }

        @Override
        public byte[] toByteArray() {
            return bytes.clone();
        }
    }
}
