/*
 * Wraps IronSource interstitials. Static methods start loads and shows, and the same class serves
 * as the SDK's interstitial listener. The callbacks receive no location, so each event reports the
 * locations stored by the latest LoadInterstitial. A show does not update them, so callbacks
 * during a show carry the locations of the last load. Load and show failures both send code 2 with
 * the SDK error code.
 */
package com.solsatra.adsmanager;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

public class InterstitialIronSource implements InterstitialListener{

    /**
     * Both fields are null until the first LoadInterstitial, and every callback passes whatever
     * they hold at that moment.
     */
    private static String m_currentSDKLocation = null;
    private static String m_currentAdsLocation = null;

    public static void LoadInterstitial(String sdkLocation, String adsLocation) {
        m_currentSDKLocation = sdkLocation;
        m_currentAdsLocation = adsLocation;
        // The locations are stored before the load starts, so a ready or failure callback for this
        // load already sees them.
        IronSource.loadInterstitial();
    }

    public static void ShowInterstitial(String sdkLocation, String adsLocation) {
        // Requires AdsManager.parentViewGroup to be non-null, unlike the AdMob and FAN wrappers,
        // which check it first.
        AdsManager.parentViewGroup.post(new IronSourceInterstitialShower(sdkLocation));
    }

    @Override
    public void onInterstitialAdClicked() {
        JavaUtils.AdsManagerLog("InterstitialIronSource.java ", " onInterstitialAdClicked ", " IronSource Interstitial was clicked.");
        IronSourceAds.NotifyEvent(1, m_currentSDKLocation, 3, m_currentAdsLocation);
    }

    @Override
    public void onInterstitialAdReady() {
        JavaUtils.AdsManagerLog("InterstitialIronSource.java ", " onInterstitialAdReady ", "IronSource Interstitial is ready.");
        IronSourceAds.NotifyEvent(1, m_currentSDKLocation, 0, m_currentAdsLocation);
    }

    @Override
    public void onInterstitialAdLoadFailed(IronSourceError error) {
        JavaUtils.AdsManagerLog("InterstitialIronSource.java ", " onInterstitialAdLoadFailed ", "IronSource load failed with code " + error.getErrorCode() + ": " + error.getErrorMessage());
        IronSourceAds.NotifyEvent(1, m_currentSDKLocation, 2, error.getErrorCode(), 0, "", m_currentAdsLocation);
    }

    @Override
    public void onInterstitialAdOpened() {
        JavaUtils.AdsManagerLog("InterstitialIronSource.java ", " onInterstitialAdOpened ", "IronSource Interstitial OPENED.");
        IronSourceAds.NotifyEvent(1, m_currentSDKLocation, 1, m_currentAdsLocation);
    }

    @Override
    public void onInterstitialAdClosed() {
        JavaUtils.AdsManagerLog("InterstitialIronSource.java ", " onInterstitialAdClosed ", "IronSource Interstitial CLOSED.");
        IronSourceAds.NotifyEvent(1, m_currentSDKLocation, 4, m_currentAdsLocation);
    }

    @Override
    public void onInterstitialAdShowSucceeded() {
        // A successful show is only logged; the opened callback above sends the view event.
        JavaUtils.AdsManagerLog("InterstitialIronSource.java ", " onInterstitialAdShowSucceeded ", "IronSource Interstitial Show Succeeded.");
    }

    @Override
    public void onInterstitialAdShowFailed(IronSourceError error) {
        JavaUtils.AdsManagerLog("InterstitialIronSource.java ", " onInterstitialAdShowFailed ", "IronSource show failed with code " + error.getErrorCode() + ": " + error.getErrorMessage());
        IronSourceAds.NotifyEvent(1, m_currentSDKLocation, 2, error.getErrorCode(), 0, "", m_currentAdsLocation);
    }
}
