/*
 * Destroys the AdMob native ad and its layout first, then reports native event 4 with the location
 * of the last load.
 */
package com.solsatra.adsmanager;

final class HideNativeTask implements Runnable
{
    @Override
    public void run()
    {
        JavaUtils.AdsManagerLog("NativeAdMob.java ", " HideNativeTask ", "");
        NativeAdMob.DistroyNative();
        AdMob.NotifyEvent(2, 4, 0, NativeAdMob.m_adsLocation);
        JavaUtils.AdsManagerLog("NativeAdMob.java ", " HideNativeTask ", "Event NATIVE AdMob FINISHED");
    }
}
