/*
 * Turns AdMob banner callbacks into banner-type events through AdMob.NotifyEvent. A failed load
 * destroys the banner before reporting the SDK error code. A banner that fails this way stays gone
 * until it is loaded again.
 */
package com.solsatra.adsmanager;

import com.google.android.gms.ads.AdListener;

@SuppressWarnings("unused")
public class BannerAdMobListener extends AdListener {

    @Override
    public void onAdLoaded() {
        // Example: with the flag true, the first load reports Loaded and clears the flag. Each
        // later load, such as a refresh, then reports Finished followed by View.
        if (BannerAdMob.bannerFirstLoad) {
            JavaUtils.AdsManagerLog("BannerAdMobListener ", " onAdLoaded ", " First time called");
            BannerAdMob.bannerFirstLoad = false;
            AdMob.NotifyEvent(0, 0);
            JavaUtils.AdsManagerLog("BannerAdMobListener ", " onAdLoaded ", "Event Loaded");
        } else {
            JavaUtils.AdsManagerLog("BannerAdMobListener ", " onAdLoaded ", " Second or more times called");
            AdMob.NotifyEvent(0, 4);
            JavaUtils.AdsManagerLog("BannerAdMobListener ", " onAdLoaded ", "Event FINISHED");
            AdMob.NotifyEvent(0, 1);
            JavaUtils.AdsManagerLog("BannerAdMobListener ", " onAdLoaded ", "Event VIEW");
        }
    }

    @Override
    public void onAdFailedToLoad(int error_code) {
        JavaUtils.AdsManagerLog("BannerAdMobListener ", " onAdFailedToLoad ", String.format(" Ad failed to load with error code %d.", error_code));
        // Destroyed before notifying, so bannerView is already null when the error event is
        // handled.
        BannerAdMob.DistroyBanner();
        AdMob.NotifyEvent(0, 2, error_code);
        JavaUtils.AdsManagerLog("BannerAdMobListener ", " onAdFailedToLoad ", "Event Error");
    }

    @Override
    public void onAdOpened() {
        JavaUtils.AdsManagerLog("BannerAdMobListener ", " onAdOpened ", "");
        // An ad opening is reported as a click.
        AdMob.NotifyEvent(0, 3);
        JavaUtils.AdsManagerLog("BannerAdMobListener ", " onAdOpened ", "Event Clicked");
    }

    /**
     * Close and leave-application callbacks only log and send no event.
     */
    @Override
    public void onAdClosed() {
        JavaUtils.AdsManagerLog("BannerAdMobListener ", "onAdClosed ", "");
    }

    @Override
    public void onAdLeftApplication() {
        JavaUtils.AdsManagerLog("BannerAdMobListener ", " onAdLeftApplication ", "");
    }
}
