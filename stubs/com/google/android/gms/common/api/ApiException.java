// Stand-in for Play services' ApiException: a call failed with a status.
package com.google.android.gms.common.api;

public class ApiException extends Exception {
    public final Status status;

    public ApiException(Status status) {
        super(status.statusCode + ": " + (status.statusMessage != null ? status.statusMessage : ""));
        this.status = status;
    }

    public ApiException(int statusCode, String message) {
        this(new Status(statusCode, message, null, null));
    }

    public int getStatusCode() {
        return status.statusCode;
    }
}
