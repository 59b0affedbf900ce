// Stand-in for Tink's shaded protobuf ExtensionRegistryLite: the extensions a parse may meet (none are registered here).
package com.google.crypto.tink.shaded.protobuf;

public class ExtensionRegistryLite {
    private static final ExtensionRegistryLite EMPTY = new ExtensionRegistryLite();

    public static ExtensionRegistryLite getEmptyRegistry() {
        return EMPTY;
    }
}
