/*
 * Stand-in for the IronSource SDK's IronSourceLogger: only its IronSourceTag type, which the
 * log listener receives. The stand-in SDK writes no logs, so no tag is named.
 */
package com.ironsource.mediationsdk.logger;

public final class IronSourceLogger {
    private IronSourceLogger() {
    }

    /**
     * This is empty, unlike the SDK's enum, which has values.
     */
    public enum IronSourceTag {
    }
}
