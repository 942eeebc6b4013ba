/*
 * Runnable that creates a new FAN interstitial for the placement, stores it in
 * InterstitialFAN.interstitialAd with an InterstitialFANListener and starts loading it. Any
 * earlier ad in that field is overwritten without being destroyed.
 */
package com.solsatra.adsmanager;

import com.facebook.ads.InterstitialAd;

final class FanInterstitialLoader implements Runnable
{
    private final String placementId;

    FanInterstitialLoader(String placementId)
    {
        this.placementId = placementId;
    }

    @Override
    public void run()
    {
        JavaUtils.AdsManagerLog("InterstitialFAN.java ", " LoadInterstitial ", " (FAN): " + placementId);
        InterstitialFAN.interstitialAd = new InterstitialAd(AdsManager.mainActivity, placementId);

        InterstitialFAN.interstitialAd.setAdListener(new InterstitialFANListener());

        InterstitialFAN.interstitialAd.loadAd();
    }
}
