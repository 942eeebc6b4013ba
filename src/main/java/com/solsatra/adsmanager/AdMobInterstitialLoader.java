/*
 * Runnable that creates a fresh AdMob interstitial for the given ad unit, stores it in
 * InterstitialAdMob.interstitialAd with an InterstitialAdMobListener, and starts loading it with a
 * request built from AdMob's targeting values. Unlike the banner loader it does not destroy an
 * earlier ad; the static field is simply overwritten.
 */
package com.solsatra.adsmanager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

final class AdMobInterstitialLoader implements Runnable
{
    private final String adUnitId;

    AdMobInterstitialLoader(String adUnitId)
    {
        this.adUnitId = adUnitId;
    }
    
    @Override
    public void run()
    {
        JavaUtils.AdsManagerLog("InterstitialAdMob.java ", " LoadInterstitial ", " " + adUnitId); 
        InterstitialAdMob.interstitialAd = new InterstitialAd(AdsManager.mainActivity);
        InterstitialAdMob.interstitialAd.setAdUnitId(adUnitId);
        
        InterstitialAdMob.interstitialAd.setAdListener(new InterstitialAdMobListener());

        AdRequest.Builder builder = new AdRequest.Builder();
        if (AdMob.location != null) 
        {
            builder.setLocation(AdMob.location);
        }        
        // Zero counts as unset, so no gender is sent.
        if (AdMob.gender != 0) 
        {
            builder.setGender(AdMob.gender);
        }
        if (AdMob.birthday != null) 
        {
            builder.setBirthday(AdMob.birthday);
        }
        // CoopaFlag
        builder.tagForChildDirectedTreatment(AdMob.isCoopa);

        InterstitialAdMob.interstitialAd.loadAd(builder.build());
    }
}
