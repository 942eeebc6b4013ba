/*
 * Runnable that replaces the shared FAN banner with a new com.facebook.ads AdView for the
 * placement, then attaches a BannerFANListener and starts loading.
 */
package com.solsatra.adsmanager;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

final class FanBannerLoader implements Runnable
{
    final private String placementId;

    FanBannerLoader(String placementId)
    {
        this.placementId = placementId;
    }

    @Override
    public void run()
    {
        // An earlier banner is destroyed and taken off the layout before it is replaced.
        BannerFAN.DistroyBanner();
        // JavaUtils.isPhone picks the size: BANNER_320_50 on phones, BANNER_HEIGHT_90 on other
        // devices.
        if (JavaUtils.isPhone)
        {
            BannerFAN.bannerView = new AdView(AdsManager.mainActivity, placementId, AdSize.BANNER_320_50);
        }
        else
        {
            BannerFAN.bannerView = new AdView(AdsManager.mainActivity, placementId, AdSize.BANNER_HEIGHT_90);
        }
        
        BannerFAN.bannerView.setAdListener(new BannerFANListener());
        BannerFAN.bannerView.loadAd();
        
        // Set after loadAd, so it marks a started load rather than a finished one; the hider
        // resets it.
        BannerFAN.bannerFirstLoad = true;
    }
}
