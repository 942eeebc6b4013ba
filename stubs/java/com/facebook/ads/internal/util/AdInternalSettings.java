/*
 * Stand-in for the Facebook Audience Network SDK's AdInternalSettings: keeps the test-mode switch
 * (every stand-in ad is a test ad anyway).
 */
package com.facebook.ads.internal.util;

public class AdInternalSettings {
    static boolean testMode;

    public static void setTestMode(boolean testMode) {
        AdInternalSettings.testMode = testMode;
    }
}
