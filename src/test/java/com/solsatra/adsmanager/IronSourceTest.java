/*
 * Robolectric tests call the IronSourceAds entry points and check the IronSourceNotifyEvent
 * strings they report. They also check the listeners, user ids and views handed to the IronSource
 * classes, read by reflection through Host.field. start() configures with user id u and idles
 * before any check. events() does not clear recorded calls, so each list holds everything recorded
 * so far, and a test clears atlas.Calls itself when it needs a fresh list.
 */
package com.solsatra.adsmanager;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.solsatra.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IronSourceTest {
    private static List<String> events() {
        return Host.calls("IronSourceNotifyEvent");
    }

    private static void start() {
        Host.start();
        IronSourceAds.Configure("app", "z", "u");
        Host.idle();
    }

    @Test
    public void configureSetsListenersAndUserIdThenInits() throws Exception {
        start();
        // Configure must pass the shared interstitialIS and incentivizedIS objects to IronSource
        // as its listeners, and set u as the user id before init.
        assertSame(IronSourceAds.interstitialIS, Host.field(IronSource.class, "interstitialListener").get(null));
        assertSame(IronSourceAds.incentivizedIS, Host.field(IronSource.class, "rewardedVideoListener").get(null));
        assertEquals("u", Host.field(IronSource.class, "userId").get(null));
        assertTrue(Host.field(IronSource.class, "initialized").getBoolean(null));
    }

    @Test
    public void interstitialReadyReportsTheLastLoad() {
        start();
        IronSourceAds.LoadInterstitial("s1", "a1");
        IronSourceAds.LoadInterstitial("s2", "a2");
        Host.idle();
        // Both ready events name s2 and a2: with two loads before the idle, the reports use the
        // last placement and location, not the values each load was given.
        assertEquals(asList("1 s2 0 0 0   a2", "1 s2 0 0 0   a2"), events());
    }

    @Test
    public void interstitialShowOpensThenClickAndClose() {
        start();
        IronSourceAds.LoadInterstitial("s", "a");
        Host.idle();
        // The show reports placement s and location a from the load, not the arguments other and
        // place.
        IronSourceAds.ShowInterstitial("other", "place");
        Host.idle();
        IronSourceAds.interstitialIS.onInterstitialAdClicked();
        IronSourceAds.interstitialIS.onInterstitialAdClosed();
        assertEquals(asList("1 s 0 0 0   a", "1 s 1 0 0   a", "1 s 3 0 0   a", "1 s 4 0 0   a"), events());
    }

    @Test
    public void interstitialFailuresSend2WithTheirCode() {
        start();
        IronSourceAds.LoadInterstitial("s", "a");
        Host.idle();
        IronSourceAds.interstitialIS.onInterstitialAdLoadFailed(new IronSourceError(509, "no fill"));
        IronSourceAds.interstitialIS.onInterstitialAdShowFailed(new IronSourceError(520, "no show"));
        // Load and show failures both report 2 with the IronSourceError code in the next field.
        // These strings have one space fewer before the location, and the spacing is compared
        // exactly.
        assertEquals(asList("1 s 0 0 0   a", "1 s 2 509 0  a", "1 s 2 520 0  a"), events());
    }

    @Test
    public void rewardedShowSetsDynamicUserIdOpensAndCloses() throws Exception {
        start();
        assertTrue(IronSourceAds.CheckIncentivizedAdAvailable("rs"));
        IronSourceAds.ShowIncentivized("rs", "ra", "m");
        // The dynamic user id is set during the call, before the idle, by joining the user id, the
        // location and the last argument with vertical bars.
        assertEquals("u|ra|m", Host.field(IronSource.class, "dynamicUserId").get(null));
        Host.idle();
        IronSourceAds.incentivizedIS.onRewardedVideoAdClosed();
        assertEquals(asList("3 rs 1 0 0   ra", "3 rs 4 0 0   ra"), events());

        atlas.Calls.clear();
        // A reward reports 6 with the shorter spacing, and the close that follows still reports 4.
        IronSourceAds.incentivizedIS.onRewardedVideoAdRewarded(new Placement());
        IronSourceAds.incentivizedIS.onRewardedVideoAdClosed();
        assertEquals(asList("3 rs 6 0 0  ra", "3 rs 4 0 0   ra"), events());
    }

    @Test
    public void rewardedUnavailableOrFailedSends2() throws Exception {
        start();
        // Clearing initialized makes the ad unavailable. The show still sets the dynamic user id
        // and reports 2 with code 0, and a later show failure reports 2 with its own code.
        Host.field(IronSource.class, "initialized").setBoolean(null, false);
        assertFalse(IronSourceAds.CheckIncentivizedAdAvailable("rs"));
        IronSourceAds.ShowIncentivized("rs", "ra", "n");
        Host.idle();
        assertEquals("u|ra|n", Host.field(IronSource.class, "dynamicUserId").get(null));
        IronSourceAds.incentivizedIS.onRewardedVideoAdShowFailed(new IronSourceError(1023, "x"));
        assertEquals(asList("3 rs 2 0 0  ra", "3 rs 2 1023 0  ra"), events());
    }

    @Test
    public void bannerLoadsShowsAndHides() throws Exception {
        start();
        IronSourceAds.LoadBanner("bp", "ba");
        IronSourceAds.ShowBanner("bp", "ba", 0, 0, 0);
        IronSourceAds.ShowBanner("bp", "ba", 0, 0, 0);
        Host.idle();
        // The first child of relativeLayout is a FrameLayout wrapping the banner layout. After two
        // shows that layout has bannerIS as its listener and still holds one child.
        FrameLayout frame = (FrameLayout) AdsManager.relativeLayout.getChildAt(0);
        IronSourceBannerLayout banner = (IronSourceBannerLayout) frame.getChildAt(0);
        assertSame(IronSourceAds.bannerIS, Host.field(IronSourceBannerLayout.class, "listener").get(banner));
        assertEquals(1, banner.getChildCount());
        // The frame uses the shared JavaUtils.bannerLayoutParams object itself.
        assertSame(JavaUtils.bannerLayoutParams, frame.getLayoutParams());

        // Hiding and then loading again destroys the old banner and removes its frame; the new
        // load attaches nothing until it is shown.
        IronSourceAds.HideBanner();
        IronSourceAds.LoadBanner("bp", "ba");
        Host.idle();
        assertTrue(banner.isDestroyed());
        assertNull(frame.getParent());
        assertEquals(0, AdsManager.relativeLayout.getChildCount());
    }
}
