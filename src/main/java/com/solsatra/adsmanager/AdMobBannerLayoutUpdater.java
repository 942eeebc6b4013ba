/*
 * Runnable that reapplies the position correction and the shared banner layout params to the
 * current AdMob banner, and does nothing when there is none.
 */
package com.solsatra.adsmanager;

final class AdMobBannerLayoutUpdater implements Runnable
{
    @Override
    public void run()
    {
        if (BannerAdMob.bannerView != null)
        {
            JavaUtils.ApplyCorrection(BannerAdMob.bannerView);
            BannerAdMob.bannerView.setLayoutParams(JavaUtils.bannerLayoutParams);
        }
    }
}
