/*
 * Runnable that creates a FAN native ad for the placement, stores it in NativeFAN.nativeAd,
 * attaches a NativeFANListener and starts loading it.
 */
package com.solsatra.adsmanager;

import com.facebook.ads.NativeAd;

final class NativeAdLoader implements Runnable
{
    private final String placementId;

    NativeAdLoader(String placementId)
    {
        this.placementId = placementId;
    }
    
    @Override
    public void run()
    {
        NativeFAN.nativeAd = new NativeAd(AdsManager.mainActivity, placementId);
        NativeFAN.nativeAd.setAdListener(new NativeFANListener());
        NativeFAN.nativeAd.loadAd();
    }
    
}
