// Stand-in for Tink's shaded protobuf MessageLiteOrBuilder.
package com.google.crypto.tink.shaded.protobuf;

/**
 * This declares no methods. Protobuf's declares getDefaultInstanceForType and isInitialized.
 */
public interface MessageLiteOrBuilder {
}
