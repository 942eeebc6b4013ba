/*
 * Runnable that shows the stored FAN interstitial when one exists; after the hider has cleared it,
 * only the log line runs.
 */
package com.solsatra.adsmanager;

final class FanInterstitialShower implements Runnable
{
    @Override
    public void run()
    {
        JavaUtils.AdsManagerLog("InterstitialFAN.java ", " ShowInterstitial ", "(FAN)");

        if (InterstitialFAN.interstitialAd != null)
        {
            InterstitialFAN.interstitialAd.show();
        }
    }
}
