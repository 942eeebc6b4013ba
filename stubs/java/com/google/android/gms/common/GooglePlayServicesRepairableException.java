/*
 * Stand-in for Google Play services' GooglePlayServicesRepairableException: Play services failed
 * in a way the user can repair, with the connection status code.
 */
package com.google.android.gms.common;

public final class GooglePlayServicesRepairableException extends Exception {
    private final int connectionStatusCode;

    public GooglePlayServicesRepairableException(int connectionStatusCode, String message) {
        super(message);
        this.connectionStatusCode = connectionStatusCode;
    }

    public int getConnectionStatusCode() {
        return connectionStatusCode;
    }
}
