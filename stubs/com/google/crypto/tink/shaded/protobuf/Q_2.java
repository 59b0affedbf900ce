// Stand-in for Tink's shaded protobuf MessageLiteOrBuilder (obfuscated Q_2).
package com.google.crypto.tink.shaded.protobuf;

public interface Q_2 {
}
