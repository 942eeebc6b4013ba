/*
 * Runnable that hides the AdMob banner. It clears the first-load flag and reports a hide error
 * through AdMob.NotifyEvent when no banner is on screen, then destroys the banner in both cases.
 */
package com.solsatra.adsmanager;

final class AdMobBannerHider implements Runnable
{
    @Override
    public void run()
    {
        JavaUtils.AdsManagerLog("BannerAdMob.java ", " HideBanner ", " ");
        
        BannerAdMob.bannerFirstLoad = false;
        
        if (BannerAdMob.bannerView != null && BannerAdMob.bannerView.isShown())
        {
            JavaUtils.AdsManagerLog("BannerAdMob.java ", " HideBanner ", "Event FINISHED");
        }
        else
        {
            // Reached when the banner is null or not visible, so the event is sent as a
            // hide-before-load error.
            AdMob.NotifyEvent(0, 2, 100);            
            JavaUtils.AdsManagerLog("BannerAdMob.java ", " HideBanner ", "Event Error Hide before Loaded");
        }
        
        BannerAdMob.DistroyBanner();
    }
}
