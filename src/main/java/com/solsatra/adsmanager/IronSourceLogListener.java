/*
 * Forwards every IronSource SDK log message to the manager's log under a fixed tag, ignoring the
 * SDK's own tag and level values.
 */
package com.solsatra.adsmanager;

import com.ironsource.mediationsdk.logger.IronSourceLogger;
import com.ironsource.mediationsdk.logger.LogListener;

final class IronSourceLogListener implements LogListener
{
    @Override
    public void onLog(IronSourceLogger.IronSourceTag tag, String message, int level)
    {
        JavaUtils.AdsManagerLog("IronSourceInternalLog ", " IronSource Configure ", message);       
    }
}
