/*
 * Relays AdMob interstitial lifecycle callbacks to AdMob.NotifyEvent with ad type 1, logging each
 * step. Going by the logs, the codes are: loaded 0, opened 1, failed 2, left application 3 and
 * closed 4. A load failure also passes the SDK error code on.
 */
package com.solsatra.adsmanager;

import com.google.android.gms.ads.AdListener;

public class InterstitialAdMobListener extends AdListener {
	@Override
	public void onAdLoaded() {
		// Unlike the other callbacks here, the event is sent before anything is logged.
		AdMob.NotifyEvent(1, 0);
		JavaUtils.AdsManagerLog("InterstitialAdMobListener.java ", " onAdLoaded ", "Event Loaded");
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		JavaUtils.AdsManagerLog("InterstitialAdMobListener.java ", " onAdFailedToLoad ", String.format(" InterstitialAd failed to load with error code %d.", errorCode));

		// The error code forwarded here is the same value logged above, so the log and the event
		// can be matched.
		AdMob.NotifyEvent(1, 2, errorCode);
		JavaUtils.AdsManagerLog("InterstitialAdMobListener.java ", " onAdFailedToLoad ", "Event ERROR");
	}

	@Override
	public void onAdOpened() {
		JavaUtils.AdsManagerLog("InterstitialAdMobListener.java ", " onAdOpened ", " interstitial");
		AdMob.NotifyEvent(1, 1);
		JavaUtils.AdsManagerLog("InterstitialAdMobListener.java ", " onAdOpened ", "Event VIEW");

	}

	@Override
	public void onAdClosed() {
		JavaUtils.AdsManagerLog("InterstitialAdMobListener.java ", " onAdClosed ", " interstitial");
		AdMob.NotifyEvent(1, 4);
		JavaUtils.AdsManagerLog("InterstitialAdMobListener.java ", " onAdClosed ", "Event Finished");

	}

	@Override
	public void onAdLeftApplication() {
		JavaUtils.AdsManagerLog("InterstitialAdMobListener.java ", " onAdLeftApplication ", " interstitial");
		AdMob.NotifyEvent(1, 3);
		JavaUtils.AdsManagerLog("InterstitialAdMobListener.java ", " onAdLeftApplication ", "Event Clicked");

	}
}
