// Stand-in for Tink's shaded protobuf RawMessageInfo: a message's default instance, its schema string and its field names in field order.
package com.google.crypto.tink.shaded.protobuf;

public final class RawMessageInfo {
    final GeneratedMessageLite<?, ?> defaultInstance;
    final String info;
    final Object[] objects;

    public RawMessageInfo(GeneratedMessageLite<?, ?> defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
