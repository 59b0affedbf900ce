// Stand-in for the protobuf runtime's output stream shaded in Tink: the size of a field's tag.
package com.google.crypto.tink.shaded.protobuf;

public final class CodedOutputStream {
    /** Bytes of the varint tag of a field number. */
    public static int computeTagSize(int fieldNumber) {
        int tag = fieldNumber << 3, size = 1;
        while ((tag & ~0x7F) != 0) {
            size++;
            tag >>>= 7;
        }
        return size;
    }
}
