/*
 * Builds a native content-ad loader for one ad unit and sends a single load request carrying
 * whatever targeting values the static AdMob fields hold at that moment. It reads
 * AdsManager.mainActivity and NativeAdMob.nativeAdMobListener, so both must be set before run is
 * called.
 */
package com.solsatra.adsmanager;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

final class AdLoadTask implements Runnable {
    final String adUnitId;

    AdLoadTask(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override
    public void run() {
        AdLoader nativeAdLoader = new AdLoader.Builder(AdsManager.mainActivity, this.adUnitId).forContentAd(NativeAdMob.nativeAdMobListener).withAdListener(NativeAdMob.nativeAdMobListener).build();
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        if (AdMob.location != null) {
            adRequestBuilder.setLocation(AdMob.location);
        }
        // A gender of 0 counts as unset, so the request goes out without one.
        if (AdMob.gender != 0) {
            adRequestBuilder.setGender(AdMob.gender);
        }
        if (AdMob.birthday != null) {
            adRequestBuilder.setBirthday(AdMob.birthday);
        }
        adRequestBuilder.tagForChildDirectedTreatment(AdMob.isCoopa);
        nativeAdLoader.loadAd(adRequestBuilder.build());
    }

}
