/*
 * Runnable that shows the FAN banner. It makes the banner visible, applies the position
 * correction, sets the shared banner params on the view itself, moves it into AdsManager's ad
 * layout and reports a show event. A missing banner is only logged.
 */
package com.solsatra.adsmanager;

import android.view.View;

final class FanBannerShower implements Runnable
{
    @Override
    public void run()
    {
        JavaUtils.AdsManagerLog("BannerFAN.java ", " ShowBanner ", "ShowBanner(FAN)");
        
        if (BannerFAN.bannerView != null)
        {
            BannerFAN.bannerView.setVisibility(View.VISIBLE);
            
            JavaUtils.ApplyCorrection(BannerFAN.bannerView);
            
            // Params go on the view here because the addView call below passes none, unlike the
            // AdMob shower.
            BannerFAN.bannerView.setLayoutParams(JavaUtils.bannerLayoutParams);
            // A banner that is already shown is taken off first, so a repeated show re-adds it.
            JavaUtils.RemoveViewFromParent(BannerFAN.bannerView);
            AdsManager.relativeLayout.addView(BannerFAN.bannerView);
            FAN.NotifyEvent(0, 1);
            JavaUtils.AdsManagerLog("BannerFAN.java ", " ShowBanner ", "Event Banner FAN VIEW");
        }
        else
        {
            JavaUtils.AdsManagerLog("BannerFAN.java ", " ShowBanner ", "bannerView was null.");
        }
    }
}
