// Stand-in for Tink's shaded protobuf-lite runtime (GeneratedMessageLite): writes and parses a message's int and bytes fields in wire format, driven by the message's dynamicMethod(MethodToInvoke) and field info.
package com.google.crypto.tink.shaded.protobuf;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

public abstract class GeneratedMessageLite<M extends GeneratedMessageLite<M, B>, B extends GeneratedMessageLite.Builder<M, B>> {
    public enum MethodToInvoke {
        GET_MEMOIZED_IS_INITIALIZED, SET_MEMOIZED_IS_INITIALIZED, BUILD_MESSAGE_INFO, NEW_MUTABLE_INSTANCE,
        NEW_BUILDER, GET_DEFAULT_INSTANCE, GET_PARSER
    }

    private static final Map<Class<?>, Object> DEFAULTS = new ConcurrentHashMap<>();

    protected abstract Object dynamicMethod(MethodToInvoke method);

    protected static <T extends GeneratedMessageLite<?, ?>> void registerDefaultInstance(Class<T> type, T instance) {
        DEFAULTS.put(type, instance);
    }

    @SuppressWarnings("unchecked")
    protected final B createBuilder() {
        return (B) dynamicMethod(MethodToInvoke.NEW_BUILDER);
    }

    /** The fields by field number: the info names them, and each name's NAME_FIELD_NUMBER constant numbers it. */
    final Map<Integer, Field> fields() throws ReflectiveOperationException {
        Map<Integer, Field> fields = new TreeMap<>();
        for (Object name : ((RawMessageInfo) dynamicMethod(MethodToInvoke.BUILD_MESSAGE_INFO)).objects) {
            String n = (String) name;
            Field field = getClass().getDeclaredField(n);
            field.setAccessible(true);
            String constant = n.substring(0, n.length() - 1).replaceAll("([A-Z])", "_$1").toUpperCase(Locale.ROOT) + "_FIELD_NUMBER";
            fields.put(getClass().getField(constant).getInt(null), field);
        }
        return fields;
    }

    /** The wire form: each field that is not at its default, as tag and value, in field order. */
    public final byte[] toByteArray() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            for (Map.Entry<Integer, Field> e : fields().entrySet()) {
                Object value = e.getValue().get(this);
                if (value instanceof Integer) {
                    if ((Integer) value == 0) continue;
                    writeVarint(out, e.getKey() << 3);
                    // A negative int takes five bytes, as in a uint32 field. Protobuf writes a
                    // negative int32 or enum in ten.
                    writeVarint(out, (Integer) value & 0xFFFFFFFFL);
                } else {
                    byte[] bytes = ((ByteString) value).toByteArray();
                    if (bytes.length == 0) continue;
                    writeVarint(out, e.getKey() << 3 | 2);
                    writeVarint(out, bytes.length);
                    out.write(bytes, 0, bytes.length);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    public final ByteString toByteString() {
        return ByteString.copyFrom(toByteArray());
    }

    @SuppressWarnings("unchecked")
    protected static <T extends GeneratedMessageLite<T, ?>> T parseFrom(T defaultInstance, ByteString data, ExtensionRegistryLite registry)
            throws InvalidProtocolBufferException {
        T message = (T) defaultInstance.dynamicMethod(MethodToInvoke.NEW_MUTABLE_INSTANCE);
        byte[] b = data.toByteArray();
        int[] pos = {0};
        try {
            Map<Integer, Field> fields = message.fields();
            while (pos[0] < b.length) {
                long tag = readVarint(b, pos);
                // Unknown field numbers, and wire types that don't match their field, are dropped.
                // Protobuf keeps them and writes them back out.
                Field field = fields.get((int) (tag >>> 3));
                if (tag >>> 3 == 0) throw new InvalidProtocolBufferException("Protocol message contained an invalid tag (zero).");
                switch ((int) (tag & 7)) {
                    case 0:
                        long value = readVarint(b, pos);
                        if (field != null && field.getType() == int.class) field.setInt(message, (int) value);
                        break;
                    case 2:
                        long length = readVarint(b, pos);
                        if (length > b.length - pos[0]) throw truncated();
                        ByteString bytes = ByteString.copyFrom(Arrays.copyOfRange(b, pos[0], pos[0] + (int) length));
                        if (field != null && field.getType() == ByteString.class) field.set(message, bytes);
                        pos[0] += (int) length;
                        break;
                    case 1:
                    case 5:
                        pos[0] += (tag & 7) == 1 ? 8 : 4;
                        if (pos[0] > b.length) throw truncated();
                        break;
                    // Group wire types 3 and 4 fail here. Protobuf skips them as unknown fields.
                    default:
                        throw new InvalidProtocolBufferException("Protocol message tag had invalid wire type.");
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return message;
    }

    private static void writeVarint(ByteArrayOutputStream out, long value) {
        while ((value & ~0x7FL) != 0) {
            out.write((int) (value & 0x7F) | 0x80);
            value >>>= 7;
        }
        out.write((int) value);
    }

    private static long readVarint(byte[] b, int[] pos) throws InvalidProtocolBufferException {
        long value = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            if (pos[0] >= b.length) throw truncated();
            byte next = b[pos[0]++];
            value |= (long) (next & 0x7F) << shift;
            if (next >= 0) return value;
        }
        throw new InvalidProtocolBufferException("CodedInputStream encountered a malformed varint.");
    }

    private static InvalidProtocolBufferException truncated() {
        return new InvalidProtocolBufferException("While parsing a protocol message, the input ended unexpectedly in the middle of a field.");
    }

    /** Builds a message, starting from a new instance of its type. */
    public abstract static class Builder<M extends GeneratedMessageLite<M, B>, B extends Builder<M, B>> {
        protected final M instance;

        @SuppressWarnings("unchecked")
        protected Builder(M defaultInstance) {
            instance = (M) defaultInstance.dynamicMethod(MethodToInvoke.NEW_MUTABLE_INSTANCE);
        }

        public final M build() {
            // This hands out the builder's own instance, so later builder edits change the built
            // message. Protobuf copies it first.
            return instance;
        }
    }

    public static class DefaultInstanceBasedParser<T> implements Parser<T> {
    }
}
