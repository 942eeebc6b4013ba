/*
 * Robolectric tests drive the FAN entry points for banner, interstitial, native and rewarded ads.
 * They check the views these leave under AdsManager.relativeLayout and the FanNotifyEvent strings
 * they report. Every test starts from start(), which resets the static ad fields and configures
 * FAN, and reads events through events(), which returns what was reported since the previous read.
 * The first number of each event tells the ad kind apart: 0 banner, 1 interstitial, 2 native, 3
 * rewarded. Events built from an AdError carry its code in the third field, and native and
 * rewarded events end with the location.
 */
package com.solsatra.adsmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.MediaView;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.internal.util.AdInternalSettings;
import com.solsatra.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FanTest {
    @Before
    public void start() {
        Host.start();
        // Banner, interstitial and native state is kept in static fields, so it is reset here;
        // otherwise an ad left loaded or shown by an earlier test would change which events this
        // test sees.
        BannerFAN.bannerView = null;
        BannerFAN.bannerFirstLoad = false;
        InterstitialFAN.interstitialAd = null;
        NativeFAN.nativeAd = null;
        NativeFAN.nativeAdLayout = null;
        NativeFAN.m_adsLocation = "";
        // Configure(false) runs before the recorded calls are cleared, so no event it reports ever
        // reaches a test's assertions.
        FAN.Configure(false);
        atlas.Calls.clear();
    }

    private static List<String> events() {
        // Host.idle comes first so that events reported after the calls under test return are
        // counted; clearing afterwards makes each result cover only what happened since the
        // previous events() call.
        Host.idle();
        List<String> found = Host.calls("FanNotifyEvent");
        atlas.Calls.clear();
        return found;
    }

    @Test
    public void configureSetsTestModeAndDropsRewardedAds() throws Exception {
        FAN.LoadIncentivized("p", "loc", "c");
        events();
        // Reconfiguring in test mode must also empty s_incentivizedMap, so the rewarded ad just
        // loaded for loc is gone.
        FAN.Configure(true);
        assertTrue(Host.field(AdInternalSettings.class, "testMode").getBoolean(null));
        assertTrue(FAN.s_incentivizedMap.isEmpty());
        // With no entry left for loc, the show fails with 3 2 0 and an empty location rather than
        // loc.
        FAN.ShowIncentivized("loc");
        assertEquals(Arrays.asList("3 2 0 "), events());
    }

    @Test
    public void bannerLoadsShowsAndHides() {
        FAN.LoadBanner("p");
        // A load reports two events, 5 first and then 0, and the order is compared exactly.
        assertEquals(Arrays.asList("0 5 0 ", "0 0 0 "), events());

        // A second ShowBanner on the same view is accepted and reports another 0 1 0.
        FAN.ShowBanner(10, 20, 0);
        FAN.ShowBanner(10, 20, 0);
        assertEquals(Arrays.asList("0 1 0 ", "0 1 0 "), events());
        View banner = BannerFAN.bannerView;
        assertSame(AdsManager.relativeLayout, banner.getParent());
        assertTrue(banner.isShown());
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) banner.getLayoutParams();
        // Position code 0 yields top-left alignment, with the x and y arguments applied as the
        // left and top margins, here 10 and 20.
        assertEquals(RelativeLayout.TRUE, lp.getRules()[RelativeLayout.ALIGN_PARENT_TOP]);
        assertEquals(RelativeLayout.TRUE, lp.getRules()[RelativeLayout.ALIGN_PARENT_LEFT]);
        assertEquals(10, lp.leftMargin);
        assertEquals(20, lp.topMargin);

        // Calling loadAd again on a banner that is already shown reports 0 1 0, not a second 0 0
        // 0.
        BannerFAN.bannerView.loadAd();
        assertEquals(Arrays.asList("0 1 0 "), events());
        // Clicks are reported through BannerFANListener, here a new instance rather than one taken
        // from the view.
        new BannerFANListener().onAdClicked(BannerFAN.bannerView);
        assertEquals(Arrays.asList("0 3 0 "), events());

        // Hiding detaches the view and drops the static reference, so nothing can be shown again
        // until the next load.
        FAN.HideBanner();
        assertEquals(Arrays.asList("0 4 0 "), events());
        assertNull(BannerFAN.bannerView);
        assertNull(banner.getParent());

        FAN.LoadBanner("p");
        events();
        banner = BannerFAN.bannerView;
        // Position 3 is used only to get the banner on screen; the second LoadBanner must then
        // detach that shown view and put a new one in bannerView.
        FAN.ShowBanner(0, 0, 3);
        FAN.LoadBanner("p");
        events();
        assertNull(banner.getParent());
        assertNotSame(banner, BannerFAN.bannerView);
    }

    @Test
    public void bannerHiddenBeforeShownOrFailedIsAnError() {
        // With nothing loaded, hiding and showing report no events at all.
        FAN.HideBanner();
        FAN.ShowBanner(0, 0, 3);
        assertEquals(Arrays.asList(), events());

        FAN.LoadBanner("p");
        events();
        // Hiding a loaded banner that was never shown reports 0 4 0 followed by 0 2 with 100 in
        // the third field, and still clears bannerView.
        FAN.HideBanner();
        assertEquals(Arrays.asList("0 4 0 ", "0 2 100 "), events());
        assertNull(BannerFAN.bannerView);

        FAN.LoadBanner("p");
        events();
        // After a load error the third field holds the AdError code, 1001; the later show and hide
        // add no events and attach nothing to the layout.
        new BannerFANListener().onError(BannerFAN.bannerView, new AdError(1001, "no fill"));
        FAN.ShowBanner(0, 0, 3);
        FAN.HideBanner();
        assertEquals(Arrays.asList("0 2 1001 "), events());
        assertEquals(0, AdsManager.relativeLayout.getChildCount());
    }

    @Test
    public void interstitialLoadsShowsAndEnds() {
        FAN.LoadInterstitial("p");
        assertEquals(Arrays.asList("1 5 0 ", "1 0 0 "), events());

        FAN.ShowInterstitial();
        assertEquals(Arrays.asList("1 1 0 "), events());

        // Dismissal reports 1 4 0 and nulls interstitialAd, so the next ShowInterstitial has
        // nothing to show and stays silent.
        new InterstitialFANListener().onInterstitialDismissed(InterstitialFAN.interstitialAd);
        assertEquals(Arrays.asList("1 4 0 "), events());
        assertNull(InterstitialFAN.interstitialAd);
        FAN.ShowInterstitial();
        assertEquals(Arrays.asList(), events());
    }

    @Test
    public void interstitialErrorHidesIt() {
        FAN.ShowInterstitial();
        assertEquals(Arrays.asList(), events());

        FAN.LoadInterstitial("p");
        events();
        // A load error reports 1 2 with the AdError code and discards the ad in the same way as a
        // dismissal.
        new InterstitialFANListener().onError(InterstitialFAN.interstitialAd, new AdError(2001, "x"));
        assertEquals(Arrays.asList("1 2 2001 "), events());
        assertNull(InterstitialFAN.interstitialAd);
        FAN.ShowInterstitial();
        assertEquals(Arrays.asList(), events());
    }

    /**
     * Loads and shows a native ad with the native_ad_fan layout at 300 by 200 with margins 10 and
     * 20, and checks that the single show event ends with the location.
     */
    private static void showNative(String location) {
        FAN.LoadNative("p", location);
        events();
        FAN.ShowNative(300, 200, 10, 20, "native_ad_fan", "");
        assertEquals(Arrays.asList("2 1 0 " + location), events());
    }

    @Test
    public void nativeShowsTheFanLayout() {
        FAN.LoadNative("p", "menu");
        // Only the 5 event has no location; from the 0 event onward, native events end with menu.
        assertEquals(Arrays.asList("2 5 0 ", "2 0 0 menu"), events());

        FAN.ShowNative(300, 200, 10, 20, "native_ad_fan", "");
        assertEquals(Arrays.asList("2 1 0 menu"), events());
        // The ad view sits inside NativeFAN.nativeAdLayout, which is the child of
        // AdsManager.relativeLayout; size and offsets are applied to that wrapper, not to the ad
        // view.
        View ad = JavaUtils.nativeAdView;
        assertSame(NativeFAN.nativeAdLayout, ad.getParent());
        assertSame(AdsManager.relativeLayout, NativeFAN.nativeAdLayout.getParent());
        assertTrue(ad.isShown());
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) NativeFAN.nativeAdLayout.getLayoutParams();
        assertEquals(10, lp.leftMargin);
        assertEquals(20, lp.topMargin);
        assertEquals(300, lp.width);
        // The title, body, call-to-action, icon, media and AdChoices views are all filled from the
        // loaded ad, and the close button is added to the same wrapper.
        assertEquals("Test ad title", JavaUtils.nativeAdTitle.getText().toString());
        assertEquals("Test ad body", JavaUtils.nativeAdBody.getText().toString());
        assertEquals("Install", JavaUtils.nativeAdCallToAction.getText().toString());
        assertNotNull(JavaUtils.nativeAdIcon.getDrawable());
        assertTrue(JavaUtils.nativeMediaView instanceof MediaView);
        assertEquals(1, ((MediaView) JavaUtils.nativeMediaView).getChildCount());
        assertTrue(JavaUtils.nativeAdFavIcon.getChildAt(0) instanceof AdChoicesView);
        assertSame(NativeFAN.nativeAdLayout, JavaUtils.closeAdButton.getParent());

        // A click on the ad view itself is reported as 2 3 with the location.
        assertTrue(ad.performClick());
        assertEquals(Arrays.asList("2 3 0 menu"), events());
    }

    @Test
    public void nativeLayoutWithoutTheTextViewsStillShows() {
        FAN.LoadNative("p", "a");
        events();
        // A platform layout holding a single TextView has none of the ad's text views, so
        // nativeAdTitle stays null, yet the ad view is still wrapped and shown.
        FAN.ShowNative(300, 200, 0, 0, "android:layout/simple_list_item_1", "");
        assertEquals(Arrays.asList("2 1 0 a"), events());
        assertNull(JavaUtils.nativeAdTitle);
        assertSame(NativeFAN.nativeAdLayout, JavaUtils.nativeAdView.getParent());
    }

    @Test
    public void nativeCloseButtonAndHideRemoveIt() {
        showNative("a");
        View ad = JavaUtils.nativeAdView;
        View wrapper = NativeFAN.nativeAdLayout;
        // The close button and HideNative take the same path: one 2 4 event, both views detached,
        // and nativeAd and nativeAdLayout cleared.
        JavaUtils.closeAdButton.performClick();
        assertEquals(Arrays.asList("2 4 0 a"), events());
        assertNull(ad.getParent());
        assertNull(wrapper.getParent());
        assertFalse(ad.isShown());
        assertNull(NativeFAN.nativeAdLayout);
        assertNull(NativeFAN.nativeAd);

        // Showing again with location b proves the close left no state behind that blocks a new
        // ad.
        showNative("b");
        ad = JavaUtils.nativeAdView;
        wrapper = NativeFAN.nativeAdLayout;
        FAN.HideNative();
        assertEquals(Arrays.asList("2 4 0 b"), events());
        assertNull(ad.getParent());
        assertNull(wrapper.getParent());
        assertNull(NativeFAN.nativeAd);
    }

    @Test
    public void nativeShowsNothingWithoutAdOrLayout() {
        // Without a loaded ad, ShowNative reports nothing.
        FAN.ShowNative(300, 200, 0, 0, "native_ad_fan", "");
        assertEquals(Arrays.asList(), events());

        FAN.LoadNative("p", "a");
        assertEquals(Arrays.asList("2 5 0 ", "2 0 0 a"), events());
        new NativeFANListener().onError(NativeFAN.nativeAd, new AdError(1002, "x"));
        assertEquals(Arrays.asList("2 2 1002 a"), events());
        // A layout name that cannot be resolved shows nothing and creates no wrapper.
        FAN.ShowNative(300, 200, 0, 0, "no_such_layout", "");
        assertEquals(Arrays.asList(), events());
        assertNull(NativeFAN.nativeAdLayout);

        // Whatever this show reports is discarded; the view it leaves in JavaUtils.nativeAdView is
        // kept to check that the next load removes it.
        FAN.ShowNative(300, 200, 0, 0, "native_ad_fan", "");
        events();
        View old = JavaUtils.nativeAdView;
        FAN.LoadNative("p", "b");
        // Loading while an ad is shown first hides the old one, and that hide event already
        // carries the new location b.
        assertEquals(Arrays.asList("2 5 0 ", "2 4 0 b", "2 0 0 b"), events());
        assertNull(old.getParent());
        assertNull(NativeFAN.nativeAdLayout);

        FAN.HideNative();
        events();
        // After HideNative there is no ad left, so the show is silent.
        FAN.ShowNative(300, 200, 0, 0, "native_ad_fan", "");
        assertEquals(Arrays.asList(), events());
        assertNull(NativeFAN.nativeAdLayout);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void rewardedLoadsOncePerLocationForAnHour() {
        FAN.LoadIncentivized("p", "shop", "c");
        assertEquals(Arrays.asList("3 5 0 ", "3 0 0 shop"), events());
        // Rewarded ads are kept per location in s_incentivizedMap, each IncentivizedFAN holding
        // its RewardedVideoAd and its load times per placement.
        IncentivizedFAN shop = FAN.s_incentivizedMap.get("shop");
        RewardedVideoAd first = shop.m_rewardedVideoAd;

        // A repeat load of a placement that is still fresh reports 0 before 5 and keeps the same
        // RewardedVideoAd.
        FAN.LoadIncentivized("p", "shop", "c");
        assertEquals(Arrays.asList("3 0 0 shop", "3 5 0 "), events());
        assertSame(first, shop.m_rewardedVideoAd);

        // A new location gets its own IncentivizedFAN, even with the same placement.
        FAN.LoadIncentivized("p", "end", "c");
        assertEquals(Arrays.asList("3 5 0 ", "3 0 0 end"), events());
        assertNotSame(shop, FAN.s_incentivizedMap.get("end"));

        // The load time is backdated: 60 minutes 30 seconds ago (3,630,000 ms) still counts as
        // fresh, while 62 minutes ago (3,720,000 ms) forces a reload.
        long now = System.currentTimeMillis();
        shop.m_placementToTimeOfLoadingMap.put("p", now - 60 * 60000L - 30000L);
        FAN.LoadIncentivized("p", "shop", "c");
        assertEquals(Arrays.asList("3 0 0 shop", "3 5 0 "), events());
        assertSame(first, shop.m_rewardedVideoAd);

        // A stale load replaces the RewardedVideoAd inside the same IncentivizedFAN, and the
        // replaced ad is no longer loaded.
        shop.m_placementToTimeOfLoadingMap.put("p", now - 62 * 60000L);
        FAN.LoadIncentivized("p", "shop", "c");
        assertEquals(Arrays.asList("3 5 0 ", "3 0 0 shop"), events());
        assertNotSame(first, shop.m_rewardedVideoAd);
        assertSame(shop, FAN.s_incentivizedMap.get("shop"));
        assertTrue(shop.m_rewardedVideoAd.isAdLoaded());
        assertFalse(first.isAdLoaded());
    }

    @Test
    public void rewardedShowsRewardsAndCloses() {
        FAN.LoadIncentivized("p", "shop", "c");
        events();
        IncentivizedFAN ad = FAN.s_incentivizedMap.get("shop");

        FAN.ShowIncentivized("shop");
        assertEquals(Arrays.asList("3 1 0 shop"), events());
        // Both reward callbacks report 6, with 0 after server success and 1 after server failure.
        // Closing reports 4 and drops the RewardedVideoAd, so the next show fails with 3 2 0.
        ad.onRewardServerSuccess();
        ad.onRewardServerFailed();
        ad.onRewardedVideoClosed();
        FAN.ShowIncentivized("shop");
        assertEquals(Arrays.asList("3 6 0 shop", "3 6 1 shop", "3 4 0 shop", "3 2 0 shop"), events());
        assertNull(ad.m_rewardedVideoAd);

        // A load after the close builds a new IncentivizedFAN for the location instead of reusing
        // the closed one.
        FAN.LoadIncentivized("p", "shop", "c");
        assertEquals(Arrays.asList("3 5 0 ", "3 0 0 shop"), events());
        assertNotSame(ad, FAN.s_incentivizedMap.get("shop"));
    }

    @Test
    public void rewardedErrorsKeepTheCodeForTheShow() {
        // Showing a location that was never loaded fails with an empty location field.
        FAN.ShowIncentivized("none");
        assertEquals(Arrays.asList("3 2 0 "), events());

        FAN.LoadIncentivized("p", "shop", "c");
        events();
        IncentivizedFAN ad = FAN.s_incentivizedMap.get("shop");
        // A load error reports 8, not 2, and keeps its code until the next show, which then fails
        // with 3 2 1001.
        ad.onError(ad.m_rewardedVideoAd, new AdError(1001, "no fill"));
        assertEquals(Arrays.asList("3 8 0 shop"), events());
        assertNull(ad.m_rewardedVideoAd);

        FAN.ShowIncentivized("shop");
        assertEquals(Arrays.asList("3 2 1001 shop"), events());
        FAN.LoadIncentivized("p", "shop", "c");
        assertEquals(Arrays.asList("3 5 0 ", "3 0 0 shop"), events());
        IncentivizedFAN fresh = FAN.s_incentivizedMap.get("shop");
        assertNotSame(ad, fresh);
        FAN.ShowIncentivized("shop");
        assertEquals(Arrays.asList("3 1 0 shop"), events());

        android.view.ViewGroup parent = AdsManager.parentViewGroup;
        // With no parentViewGroup, the load reports 8 for gone before the 5 event. The field is
        // restored right after the call so that events() and the rest of the run see the real
        // parent.
        AdsManager.parentViewGroup = null;
        FAN.LoadIncentivized("p", "gone", "c");
        AdsManager.parentViewGroup = parent;
        assertEquals(Arrays.asList("3 8 0 gone", "3 5 0 "), events());
    }
}
