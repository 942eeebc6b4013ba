/*
 * Receives FAN native callbacks and reports each one through FAN.NotifyEvent with ad type 2 and
 * NativeFAN.m_adsLocation. It stores no ad and no state of its own.
 */
package com.solsatra.adsmanager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

/**
 * Turns FAN native callbacks into native events with ad type 2 and the location of the last load.
 */
public class NativeFANListener implements AdListener {

    @Override
    public void onError(Ad ad, AdError adError) {
        JavaUtils.AdsManagerLog("NativeFANListener.java ", " onError ", "onError(FAN) native: " + adError.getErrorMessage());
        // Only the error uses the four-argument NotifyEvent, which carries FAN's error code; load
        // and click use the three-argument form, which has no code.
        FAN.NotifyEvent(2, 2, adError.getErrorCode(), NativeFAN.m_adsLocation);
        JavaUtils.AdsManagerLog("NativeFANListener.java ", " onError ", "Event NATIVE FAN ERROR");
    }

    @Override
    public void onAdLoaded(Ad ad) {
        JavaUtils.AdsManagerLog("NativeFANListener.java ", " onAdLoaded ", "onAdLoaded(FAN) native");
        // Unlike the AdMob listener, a load here never completes a show that was asked for
        // earlier.
        FAN.NotifyEvent(2, 0, NativeFAN.m_adsLocation);
        JavaUtils.AdsManagerLog("NativeFANListener.java ", " onAdLoaded ", "Event NATIVE FAN Loaded");
    }

    @Override
    public void onAdClicked(Ad ad) {
        FAN.NotifyEvent(2, 3, NativeFAN.m_adsLocation);
        JavaUtils.AdsManagerLog("NativeFANListener.java ", " onAdClicked ", "Event NATIVE FAN CLICKED");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Impressions are logged only and produce no native event.
        JavaUtils.AdsManagerLog("NativeFANListener.java ", " onLoggingImpression ", " Native(FAN): " + ad.getPlacementId());
    }
}
