// Stand-in for Tink's shaded protobuf Parser: a message type's parser.
package com.google.crypto.tink.shaded.protobuf;

/**
 * This declares no methods, unlike protobuf's Parser, which declares the parseFrom family.
 */
public interface Parser<T> {
}
