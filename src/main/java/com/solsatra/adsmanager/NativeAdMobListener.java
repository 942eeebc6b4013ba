/*
 * Receives AdMob native callbacks. A loaded ad is stored in NativeAdMob.nativeContentAd for
 * ShowContentAdView to bind, and load, failure and click each become an event through
 * AdMob.NotifyEvent. The show and hide flags in NativeAdMob, together with JavaUtils.nativeAdView,
 * decide whether a show that ran before the ad arrived is finished here.
 */
package com.solsatra.adsmanager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

/**
 * Turns AdMob native callbacks into native events with ad type 2 and the location of the last
 * load.
 */
public class NativeAdMobListener extends AdListener implements NativeContentAd.OnContentAdLoadedListener {

    @Override
    public void onContentAdLoaded(NativeContentAd contentAd) {
        JavaUtils.AdsManagerLog("NativeAdMobListener.java ", " onContentAdLoaded ", "onContentAdLoaded(AdMob)");
        // A show asked before the ad arrived ran ShowNativeTask with no ad, which only stored the
        // settings and inflated the layout. The ad is shown now with them, unless a hide came
        // since the load. A layout of another kind (a FAN one) is never cast.
        boolean showOnLoad = NativeAdMob.m_showWasCalled && !NativeAdMob.m_hideWasCalled && (JavaUtils.nativeAdView instanceof NativeContentAdView);
        // That show may have found an ad kept from an earlier load and put it on screen. It is
        // dropped with its layout, which frees the inflated view for the new ad.
        if (showOnLoad && (NativeAdMob.nativeContentAd != null) && (NativeAdMob.nativeContentAd != contentAd)) {
            NativeAdMob.DistroyNative();
        }
        // Stored before ShowContentAdView runs, so that it binds this ad and not the one just
        // destroyed.
        NativeAdMob.nativeContentAd = contentAd;
        // The codes used here are 0 for loaded, 2 for failed with the error code, and 3 for
        // clicked. In AdMobTest, LoadNative, ShowNative and then one idle give "2 5 0 " from the
        // load call, then "2 0 0 menu" from this line and "2 1 0 menu" from the show below.
        AdMob.NotifyEvent(2, 0, 0, NativeAdMob.m_adsLocation);
        JavaUtils.AdsManagerLog("NativeAdMobListener.java ", " onContentAdLoaded ", "Event NATIVE AdMob Loaded");

        if (showOnLoad) {
            JavaUtils.AdsManagerLog("NativeAdMobListener.java ", " onContentAdLoaded ", "Show was called before load");
            NativeAdMob.ShowContentAdView();
        }
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        JavaUtils.AdsManagerLog("NativeAdMobListener.java ", " onAdFailedToLoad ", String.format(" Native ad failed to load with error code %d.", errorCode));
        // A failure leaves nativeContentAd as it was, so an ad from an earlier load is still there
        // to show.
        AdMob.NotifyEvent(2, 2, errorCode, NativeAdMob.m_adsLocation);
        JavaUtils.AdsManagerLog("NativeAdMobListener.java ", " onAdFailedToLoad ", "Event NATIVE AdMob ERROR");
    }

    @Override
    public void onAdClicked() {
        JavaUtils.AdsManagerLog("NativeAdMobListener.java ", " onAdClicked ", "");
        AdMob.NotifyEvent(2, 3, 0, NativeAdMob.m_adsLocation);
        JavaUtils.AdsManagerLog("NativeAdMobListener.java ", " onAdClicked ", "Event NATIVE AdMob Clicked");
    }
}
