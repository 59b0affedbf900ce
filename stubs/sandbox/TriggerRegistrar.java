// Plain stand-in for the app-events SDK's privacy-sandbox trigger registration: its state once set up.
package sandbox;

import sandboxapi.SandboxApiClient;

public final class TriggerRegistrar {
    public static final TriggerRegistrar INSTANCE = new TriggerRegistrar();
    public static boolean enabled;
    public static SandboxApiClient client;
    public static String endpoint;

    private TriggerRegistrar() {
    }
}
