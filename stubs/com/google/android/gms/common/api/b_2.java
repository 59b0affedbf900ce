// Stand-in for Play services' ApiException (obfuscated com.google.android.gms.common.api.b_2): a call failed with a status.
package com.google.android.gms.common.api;

public class b_2 extends Exception {
    public final Status status;

    public b_2(Status status) {
        super(status.statusCode + ": " + (status.statusMessage != null ? status.statusMessage : ""));
        this.status = status;
    }

    public b_2(int statusCode, String message) {
        this(new Status(statusCode, message, null, null));
    }

    public int getStatusCode() {
        return status.statusCode;
    }
}
