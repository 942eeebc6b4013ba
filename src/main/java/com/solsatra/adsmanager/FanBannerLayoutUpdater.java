/*
 * Runnable that reapplies the position correction and shared banner layout params to the current
 * FAN banner, if one exists.
 */
package com.solsatra.adsmanager;

final class FanBannerLayoutUpdater implements Runnable
{   
    @Override
    public void run()
    {
        if (BannerFAN.bannerView != null)
        {
            JavaUtils.ApplyCorrection(BannerFAN.bannerView);
            
            BannerFAN.bannerView.setLayoutParams(JavaUtils.bannerLayoutParams);
        }
    }

}
