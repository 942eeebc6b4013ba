/*
 * Relays Facebook Audience Network interstitial callbacks to FAN.NotifyEvent with ad type 1.
 * Loaded sends 0, displayed 1, error 2 with the SDK error code, clicked 3 and dismissed 4. Both
 * error and dismissal first ask InterstitialFAN to hide the ad, so either way an attempt ends, the
 * hide is requested. Impression logging produces no event.
 */
package com.solsatra.adsmanager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public class InterstitialFANListener implements InterstitialAdListener {

	@Override
	public void onAdLoaded(Ad ad) {
		JavaUtils.AdsManagerLog("InterstitialFANListener.java ", " onAdLoaded ", "onAdLoaded(FAN)");
		
		FAN.NotifyEvent(1, 0);
        JavaUtils.AdsManagerLog("InterstitialFANListener.java ", " onAdLoaded ", "Event Interstitial FAN Loaded");
	}

	@Override
	public void onError(Ad ad, AdError error) {
		// getErrorMessage is read from the error, so this relies on the SDK passing a non-null
		// AdError.
		JavaUtils.AdsManagerLog("InterstitialFANListener.java ", " onError ", "(FAN): " + error.getErrorMessage());
		
		// HideInterstitial only posts a runnable, so the hide is queued on the view's thread
		// rather than done before the notify below.
		InterstitialFAN.HideInterstitial();
		FAN.NotifyEvent(1, 2, error.getErrorCode());
        JavaUtils.AdsManagerLog("InterstitialFANListener.java ", " onError ", "Event Interstitial FAN ERROR");
	}

	@Override
	public void onAdClicked(Ad ad) {
		JavaUtils.AdsManagerLog("InterstitialFANListener.java ", " onAdClicked ", " (FAN)");

		FAN.NotifyEvent(1, 3);
        JavaUtils.AdsManagerLog("InterstitialFANListener.java ", " onAdClicked ", "Event Interstitial FAN Clicked");
	}

	@Override
	public void onInterstitialDisplayed(Ad ad) {
		JavaUtils.AdsManagerLog("InterstitialFANListener.java ", " onInterstitialDisplayed ", "onInterstitialDisplayed(FAN)");

		FAN.NotifyEvent(1, 1);
        JavaUtils.AdsManagerLog("InterstitialFANListener.java ", " onInterstitialDisplayed ", "Event Interstitial FAN View");
	}

	@Override
	public void onInterstitialDismissed(Ad ad) {
		JavaUtils.AdsManagerLog("InterstitialFANListener.java ", " onInterstitialDismissed ", "onInterstitialDismissed(FAN)");

		// Same hide as on error, so a dismissed interstitial is hidden before its code 4 is
		// queued.
		InterstitialFAN.HideInterstitial();
		FAN.NotifyEvent(1, 4);
        JavaUtils.AdsManagerLog("InterstitialFANListener.java ", " onInterstitialDismissed ", "Event Interstitial FAN Finished");
	}

	@Override
	public void onLoggingImpression(Ad ad) {
		// Only logs the placement id; no event is sent for an impression.
		JavaUtils.AdsManagerLog("InterstitialFAN.java ", " onLoggingImpression ", " Interstitial(FAN): " + ad.getPlacementId());
	}
}
