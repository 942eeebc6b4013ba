/*
 * Runnable that shows the stored AdMob interstitial if one has been created; a null ad is skipped
 * after the log line.
 */
package com.solsatra.adsmanager;

final class AdMobInterstitialShower implements Runnable
{
    @Override
    public void run()
    {
        JavaUtils.AdsManagerLog("InterstitialAdMob.java ", " ShowInterstitial ", "");
        
        if (InterstitialAdMob.interstitialAd != null)
        {
            InterstitialAdMob.interstitialAd.show();
        }
    }
}
