/*
 * Runnable that replaces the shared AdMob banner with a new AdView for the given ad unit, sized
 * BANNER on phones and LEADERBOARD otherwise. It attaches a BannerAdMobListener and starts a load
 * whose request carries the targeting values held in AdMob. The first-load flag is set after
 * loadAd, so it marks a started load, not a finished one.
 */
package com.solsatra.adsmanager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

final class AdMobBannerLoader implements Runnable
{
    private final String adUnitId;

    AdMobBannerLoader(String adUnitId)
    {
        this.adUnitId = adUnitId;
    }
    
    @Override
    public void run()
    {
        // An earlier banner is destroyed and taken off the layout before it is replaced.
        BannerAdMob.DistroyBanner();
        BannerAdMob.bannerView = new AdView(AdsManager.mainActivity);
        BannerAdMob.bannerView.setAdUnitId(adUnitId);
        
        if (JavaUtils.isPhone)
        {
            BannerAdMob.bannerView.setAdSize(AdSize.BANNER);
        }
        else
        {
            BannerAdMob.bannerView.setAdSize(AdSize.LEADERBOARD);
        }
        
        BannerAdMob.bannerView.setAdListener(new BannerAdMobListener());
        
        AdRequest.Builder builder = new AdRequest.Builder();
        if (AdMob.location != null) 
        {
            builder.setLocation(AdMob.location);
        }        
        // A gender of zero is treated as unset and left out of the request.
        if (AdMob.gender != 0)
        {
            builder.setGender(AdMob.gender);
        }
        if (AdMob.birthday != null)
        {
            builder.setBirthday(AdMob.birthday);
        }
        // CoopaFlag
        builder.tagForChildDirectedTreatment(AdMob.isCoopa);      
        
        BannerAdMob.bannerView.loadAd(builder.build());
        
        BannerAdMob.bannerFirstLoad = true;
    }
}
