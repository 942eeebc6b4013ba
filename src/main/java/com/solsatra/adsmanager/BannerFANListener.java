/*
 * Relays Audience Network banner callbacks to FAN.NotifyEvent as banner events. An error destroys
 * the view, then passes on the SDK error code. A click reports Clicked, and an impression is only
 * logged.
 */
package com.solsatra.adsmanager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

public class BannerFANListener implements AdListener {

    @Override
    public void onError(Ad ad, AdError adError) {
        JavaUtils.AdsManagerLog("BannerFANListener.java ", " onError ", "onError(FAN) banner: " + adError.getErrorMessage());
        // Destroyed first, so the native side never sees a live view after the error event.
        BannerFAN.DistroyBanner();
        FAN.NotifyEvent(0, 2, adError.getErrorCode());
        JavaUtils.AdsManagerLog("BannerFANListener.java ", " onError ", "Event BANNER FAN ERROR");
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Example: with the flag true, the first load reports Loaded and clears the flag. Later
        // loads report only View, with no Finished event, unlike the AdMob listener.
        if (BannerFAN.bannerFirstLoad) {
            JavaUtils.AdsManagerLog("BannerFANListener.java ", " onAdLoaded ", "onAdLoaded(FAN) banner: First time called");
            FAN.NotifyEvent(0, 0);
            JavaUtils.AdsManagerLog("BannerFANListener.java ", " onAdLoaded ", "Event Banner FAN Loaded");
            BannerFAN.bannerFirstLoad = false;
        } else {
            JavaUtils.AdsManagerLog("BannerFANListener.java ", " onAdLoaded ", "onAdLoaded(FAN) banner: Second or more times called");
            FAN.NotifyEvent(0, 1);
            JavaUtils.AdsManagerLog("BannerFANListener.java ", " onAdLoaded ", "Event Banner FAN VIEW");
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        FAN.NotifyEvent(0, 3);
        JavaUtils.AdsManagerLog("BannerFANListener.java ", " onAdClicked ", "Event BANNER FAN CLICKED");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Logs the placement id and sends no event.
        JavaUtils.AdsManagerLog("BannerFAN.java ", " onLoggingImpression ", " Banner(FAN): " + ad.getPlacementId());
    }
}
