/*
 * Stand-in for the GCM client library's GCMRegistrar: isRegisteredOnServer reads the stored
 * "registered on server" flag from the library's SharedPreferences (false until set).
 */
package com.google.android.gcm;

import android.content.Context;

public final class GCMRegistrar {

    private static final String PREFERENCES = "com.google.android.gcm";
    private static final String PROPERTY_ON_SERVER = "onServer";

    private GCMRegistrar() {
    }

    public static boolean isRegisteredOnServer(Context context) {
        // This reads only the flag and skips the library's expiry check, which can make the result
        // false.
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
                .getBoolean(PROPERTY_ON_SERVER, false);
    }
}
