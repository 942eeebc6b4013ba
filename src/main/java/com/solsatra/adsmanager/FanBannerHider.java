/*
 * Runnable that hides the com.facebook.ads banner. It clears the first-load flag and reports a
 * hide error via FAN.NotifyEvent when no banner is on screen, then destroys the banner in every
 * case.
 */
package com.solsatra.adsmanager;

final class FanBannerHider implements Runnable
{
    @Override
    public void run()
    {
        BannerFAN.bannerFirstLoad = false;

        if (BannerFAN.bannerView != null && BannerFAN.bannerView.isShown())
        {
            JavaUtils.AdsManagerLog("BannerFAN.java ", " HideBanner ", "Event Banner FAN FINISHED");
        }
        else
        {
            FAN.NotifyEvent(0, 2, 100);
            JavaUtils.AdsManagerLog("BannerFAN.java ", " HideBanner ", "Event Banner FAN Error Hide before Loaded");
        }

        BannerFAN.DistroyBanner();
    }

}
