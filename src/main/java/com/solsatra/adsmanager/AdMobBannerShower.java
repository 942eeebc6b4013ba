/*
 * Runnable that makes the existing AdMob banner visible and applies the position correction. It
 * then adds the banner to AdsManager's ad layout with the shared banner params and reports a show
 * event. With no banner it only logs an error.
 */
package com.solsatra.adsmanager;

import android.view.View;

final class AdMobBannerShower implements Runnable
{    
    @Override
    public void run()
    {
        if (BannerAdMob.bannerView != null)
        {
            BannerAdMob.bannerView.setVisibility(View.VISIBLE);
            
            JavaUtils.ApplyCorrection(BannerAdMob.bannerView);
                        
            // A banner that is already shown is taken off first, so a repeated show re-adds it.
            JavaUtils.RemoveViewFromParent(BannerAdMob.bannerView);
            // The target layout is the one AdsLayoutCreator builds, so that task has to run before
            // any show.
            AdsManager.relativeLayout.addView(BannerAdMob.bannerView, JavaUtils.bannerLayoutParams);
            AdMob.NotifyEvent(0, 1);
            JavaUtils.AdsManagerLog("BannerAdMob.java ", " ShowBanner ", "Event VIEW");
            
        }
        else
        {
            JavaUtils.AdsManagerLog("BannerAdMob.java ", " ShowBanner ", "ERROR: bannerView was null.");
        }
    }
}
