/*
 * Defines a protobuf-lite message holding an integer version and a byte-string key value, along
 * with the hooks the shaded protobuf runtime uses to create, parse and describe it. A static block
 * registers the shared default instance. parseFrom passes that instance to the runtime, which gets
 * the parser and field layout through dynamicMethod. New instances start with version 0 and an
 * empty key value.
 */
package proto;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.Parser;
import com.google.crypto.tink.shaded.protobuf.MessageLiteOrBuilder;
import com.google.crypto.tink.shaded.protobuf.RawMessageInfo;

final public class VersionedKeyValue extends GeneratedMessageLite<VersionedKeyValue, VersionedKeyValue.Builder> implements MessageLiteOrBuilder{
    public static final int VERSION_FIELD_NUMBER = 1;
    public static final int KEY_VALUE_FIELD_NUMBER = 2;
    private static volatile Parser<VersionedKeyValue> PARSER;
    /**
     * This is the shared empty prototype, returned by getDefaultInstance and by case 5, and used
     * as the template for builders and for parsing.
     */
    private static final VersionedKeyValue DEFAULT_INSTANCE = new VersionedKeyValue();
    private int version_;
    private ByteString keyValue_;
    public static VersionedKeyValue parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public final ByteString getKeyValue() {
        return this.keyValue_;
    }

    /**
     * Writes the field straight into an existing message; message.getClass() makes a null message
     * fail with NullPointerException before the assignment runs.
     */
    public static void setKeyValue(VersionedKeyValue message, ByteString.LiteralByteString value) {
        message.getClass();
        message.keyValue_ = value;
    }

    public static VersionedKeyValue getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public VersionedKeyValue() {
        // Starts the key value at ByteString.EMPTY rather than null, so getKeyValue on a fresh or
        // default message returns an empty byte string.
        this.keyValue_ = ByteString.EMPTY;
    }
    public static final class Builder extends GeneratedMessageLite.Builder<VersionedKeyValue, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(VersionedKeyValue.getDefaultInstance());
        }
    }



    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }
    public final int getVersion() {
        return this.version_;
    }
    static {
        // Registers the default instance with the runtime when the class loads, so lookups by
        // class can find it.
        GeneratedMessageLite.registerDefaultInstance(VersionedKeyValue.class, DEFAULT_INSTANCE);
    }
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method) {
        // Chooses the operation by its ordinal; any ordinal outside 0 to 6 throws
        // UnsupportedOperationException.
        switch(method.ordinal()) {
            case 0: // get memoized is-initialized
                // Reports the message as initialized (1) unconditionally, and case 1 stores
                // nothing.
                return (byte)1;
            case 1: // set memoized is-initialized
                return null;
            case 2: // build message info
                // Names the two backing fields in order, version_ then keyValue_, for the
                // runtime's field layout.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"version_", "keyValue_"});
            case 3: // new mutable instance
                return new VersionedKeyValue();
            case 4: // new builder
                return new Builder();
            case 5: // get default instance
                return DEFAULT_INSTANCE;
            case 6: // get parser
                // Creates the parser lazily with double-checked locking. The volatile read skips
                // the lock once PARSER is set, and the second read inside the lock stops two
                // threads from each creating a parser.
                Parser<VersionedKeyValue> parser = PARSER;
                if (parser == null) {
                    synchronized(VersionedKeyValue.class) {
                        parser = PARSER;
                        if (parser == null) {
                            PARSER = parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>();
                        }
                    }
                }

                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

}
