/*
 * Drives a single AdMob banner view through static calls. Load, show, reposition and hide are each
 * posted as runnables to AdsManager.parentViewGroup, so they run later on that view's thread.
 * Destroy works at once on the caller's thread. bannerView is shared with those runnables and with
 * the listener, and show, reposition and hide skip their view work while it is null.
 */
package com.solsatra.adsmanager;

import android.view.View;

import com.google.android.gms.ads.AdView;

@SuppressWarnings("WeakerAccess")
public class BannerAdMob {

    public static AdView bannerView = null;
    public static boolean bannerFirstLoad = false;

    public static void LoadBanner(String ad_unit_id) {
        JavaUtils.AdsManagerLog("BannerAdMob.java ", " LoadBanner ", " " + ad_unit_id);

        // Posted even when bannerView is null, since the loader is the step that runs before any
        // view exists.
        AdsManager.parentViewGroup.post(new AdMobBannerLoader(ad_unit_id));
    }

    public static void ShowBanner() {
        if (bannerView != null) {
            JavaUtils.AdsManagerLog("BannerAdMob.java ", " ShowBanner ", "");
            AdsManager.parentViewGroup.post(new AdMobBannerShower());
        }
    }

    public static void ChangeBanner(int pos_x, int pos_y, int anchor) {
        JavaUtils.AdsManagerLog("BannerAdMob.java ", " ChangeBanner ", String.format(" Position(AdMob): (pos_x: %d, pos_y: %d, anchor: %d)", pos_x, pos_y, anchor));
        // The position is stored even when there is no view yet.
        JavaUtils.SetBannerPositionAndAnchor(pos_x, pos_y, anchor);
        if (bannerView != null) {
            AdsManager.parentViewGroup.post(new AdMobBannerLayoutUpdater());
        }
    }

    public static void HideBanner() {
        if (bannerView != null) {
            AdsManager.parentViewGroup.post(new AdMobBannerHider());
            JavaUtils.AdsManagerLog("BannerAdMob.java ", " HideBanner ", "Sending OnFinished Event.");
            // The Finished event goes out at once, before the posted hider has run.
            AdMob.NotifyEvent(0, 4);
        }
    }

    /**
     * Nulling bannerView last turns later show, change and hide calls into no-ops until another
     * load.
     */
    public static void DistroyBanner() {
        if (bannerView != null) {
            JavaUtils.AdsManagerLog("BannerAdMob.java ", " DistroyBanner ", " ");
            bannerView.setVisibility(View.GONE);
            bannerView.destroy();
            JavaUtils.RemoveViewFromParent(bannerView);
            bannerView = null;
        }
    }
}
