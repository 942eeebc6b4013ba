/*
 * Destroys the FAN native ad first, then reports native event 4 through FAN.NotifyEvent with the
 * location of the last load.
 */
package com.solsatra.adsmanager;

final class NativeHideTask implements Runnable
{
    @Override
    public void run()
    {
        JavaUtils.AdsManagerLog("NativeFAN.java ", " NativeHideTask ", "");
        NativeFAN.DistroyNative();
        FAN.NotifyEvent(2, 4, NativeFAN.m_adsLocation);
        JavaUtils.AdsManagerLog("NativeFAN.java ", " NativeHideTask ", "Event NATIVE FAN FINISHED");
    }
}
