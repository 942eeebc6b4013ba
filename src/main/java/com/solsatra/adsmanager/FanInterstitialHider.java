/*
 * Runnable that destroys the stored FAN interstitial and clears the static field, so a later show
 * finds nothing to show.
 */
package com.solsatra.adsmanager;

final class FanInterstitialHider implements Runnable
{
    @Override
    public void run()
    {
        JavaUtils.AdsManagerLog("InterstitialFAN.java ", " HideInterstitial ", "(FAN)");

        if (InterstitialFAN.interstitialAd != null)
        {
            InterstitialFAN.interstitialAd.destroy();
            InterstitialFAN.interstitialAd = null;
        }
    }
}
