/*
 * Runs the same static pattern as the AdMob banner, for an Audience Network AdView. Its events go
 * through FAN.NotifyEvent. Load, show, reposition and hide are posted to
 * AdsManager.parentViewGroup, and destroy runs immediately. bannerView is shared with the posted
 * runnables and with BannerFANListener, and show, reposition and hide skip their view work while
 * it is null.
 */
package com.solsatra.adsmanager;

import android.view.View;

import com.facebook.ads.AdView;

@SuppressWarnings("SpellCheckingInspection")
public class BannerFAN {

    public static AdView bannerView = null;
    public static boolean bannerFirstLoad = false;

    public static void LoadBanner(String placementID) {
        JavaUtils.AdsManagerLog("BannerFAN.java ", " LoadBanner ", "LoadBanner(FAN): " + placementID);

        // Posted regardless of bannerView, so AdsManager.Init must already have set
        // parentViewGroup.
        AdsManager.parentViewGroup.post(new FanBannerLoader(placementID));
    }

    public static void ShowBanner() {
        if (bannerView != null) {
            AdsManager.parentViewGroup.post(new FanBannerShower());
        }
    }

    public static void ChangeBanner(int pos_x, int pos_y, int anchor) {
        JavaUtils.AdsManagerLog("BannerFAN.java ", " ChangeBanner ", String.format("Change Banner Position(FAN): (pos_x: %d, pos_y: %d, anchor: %d)", pos_x, pos_y, anchor));
        // Stored before the null check, so the position is kept even with no view.
        JavaUtils.SetBannerPositionAndAnchor(pos_x, pos_y, anchor);
        if (bannerView != null) {
            AdsManager.parentViewGroup.post(new FanBannerLayoutUpdater());
        }
    }

    public static void HideBanner() {
        JavaUtils.AdsManagerLog("BannerFAN.java ", " HideBanner ", "HideBanner(FAN)");
        if (bannerView != null) {
            AdsManager.parentViewGroup.post(new FanBannerHider());
            JavaUtils.AdsManagerLog("BannerFAN.java ", " HideBanner ", "Sending OnFinished Event.");
            // Finished is reported immediately, ahead of the queued hider.
            FAN.NotifyEvent(0, 4);
        }
    }

    /**
     * Called by the listener on error. Afterwards bannerView is null, so other calls do nothing
     * until the next load.
     */
    public static void DistroyBanner() {
        if (bannerView != null) {
            JavaUtils.AdsManagerLog("BannerFAN.java ", " DistroyBanner ", "");
            bannerView.setVisibility(View.GONE);
            bannerView.destroy();
            JavaUtils.RemoveViewFromParent(bannerView);
            bannerView = null;
        }
    }


}
