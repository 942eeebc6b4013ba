package com.solsatra.adsmanager;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.EBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;

/**
 * Callbacks here are empty, so this class sends no events to native code.
 */
@SuppressWarnings("SpellCheckingInspection")
public class BannerIronSource implements BannerListener {

    private static IronSourceBannerLayout mIronSourceBannerLayout;
    private static FrameLayout mBannerParentLayout;

    public static void LoadBanner(String placementID) {
        JavaUtils.AdsManagerLog("BannerIronSource.java ", " LoadBanner ", "LoadBanner(IronSource): " + placementID);
        // An earlier banner is destroyed and its frame taken off the layout before it is replaced.
        HideBanner();

        // Phones get the BANNER size and all other devices get TABLET, decided by
        // JavaUtils.isPhone.
        if (JavaUtils.isPhone) {
            // Runs on the calling thread. Each call replaces both the banner layout and its parent
            // frame.
            mIronSourceBannerLayout = IronSource.createBanner(AdsManager.mainActivity, EBannerSize.BANNER);
        } else {
            mIronSourceBannerLayout = IronSource.createBanner(AdsManager.mainActivity, EBannerSize.TABLET);
        }

        mBannerParentLayout = new FrameLayout(AdsManager.mainActivity);
        mIronSourceBannerLayout.setBannerListener(IronSourceAds.bannerIS);
        IronSource.loadBanner(mIronSourceBannerLayout, placementID);
    }

    /**
     * placementID is only logged. A layout that is already in its frame is not added again, so a
     * repeated show, or a show after HideBanner, does nothing until LoadBanner runs again.
     */
    public static void ShowBanner(String placementID) {
        JavaUtils.AdsManagerLog("BannerIronSource.java ", " ShowBanner ", "ShowBanner(IronSource): " + placementID);

        if (mIronSourceBannerLayout != null && mIronSourceBannerLayout.getParent() == null) {
            // The parent frame is non-null here, because LoadBanner sets it together with the
            // banner layout.
            mBannerParentLayout.addView(mIronSourceBannerLayout, 0, JavaUtils.bannerLayoutParams);
            FrameLayout parentLayout = mBannerParentLayout;
            ViewGroup.LayoutParams layoutParams = JavaUtils.bannerLayoutParams;
            AdsManager.parentViewGroup.post(() -> AdsManager.relativeLayout.addView(parentLayout, layoutParams));
        }
    }

    public static void ChangeBanner() {

    }

    /**
     * The fields keep pointing at the destroyed layout, so LoadBanner has to run again before the
     * next show.
     */
    public static void HideBanner() {
        if (mIronSourceBannerLayout != null) {
            IronSource.destroyBanner(mIronSourceBannerLayout);
            FrameLayout parentLayout = mBannerParentLayout;
            AdsManager.parentViewGroup.post(() -> JavaUtils.RemoveViewFromParent(parentLayout));
        }
    }

    @Override
    public void onBannerAdLoaded() {
        // Called after a banner ad has been successfully loaded
    }

    @Override
    public void onBannerAdLoadFailed(IronSourceError ironSourceError) {
        // Called after a banner has attempted to load an ad but failed.
    }

    @Override
    public void onBannerAdClicked() {
        // Called after a banner has been clicked.
    }

    @Override
    public void onBannerAdScreenPresented() {
        // Called when a full screen content is presented.
    }

    @Override
    public void onBannerAdScreenDismissed() {
        // Called after a full screen content has been dismissed
    }

    @Override
    public void onBannerAdLeftApplication() {
        // Called when a user would be taken out of the application context.
    }
}
