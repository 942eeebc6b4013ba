/*
 * Robolectric tests check that UnityAds and the shared IncentivizedUnityAds listener report
 * UnityAdsNotifyEvent strings for rewarded ads, all beginning with 3. They also check the settings
 * pushed into the Unity Ads classes, read by reflection. start() configures with game id game,
 * placement p and user id u, and events() returns everything recorded without clearing it.
 */
package com.solsatra.adsmanager;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.solsatra.Host;
import com.unity3d.ads.UnityAds.FinishState;
import com.unity3d.ads.UnityAds.UnityAdsError;
import com.unity3d.ads.metadata.PlayerMetaData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UnityAdsTest {
    private static List<String> events() {
        return Host.calls("UnityAdsNotifyEvent");
    }

    private static void start() {
        Host.start();
        UnityAds.Configure("game", "p", "u", false, 0, false);
    }

    @Test
    public void configureInitializesWithTheListener() throws Exception {
        start();
        // Configure registers the single incentivizedUnityAds instance as the listener;
        // configuring again with the fourth argument true turns testMode on while debugMode stays
        // false.
        assertSame(IncentivizedUnityAds.incentivizedUnityAds, Host.field(com.unity3d.ads.UnityAds.class, "listener").get(null));
        assertEquals(true, UnityAds.CheckIncentivizedAdAvailable("p"));
        UnityAds.Configure("game", "p", "u", true, 0, false);
        assertEquals(asList(true, false), asList(Host.field(com.unity3d.ads.UnityAds.class, "testMode").get(null),
                Host.field(com.unity3d.ads.UnityAds.class, "debugMode").get(null)));
    }

    @Test
    public void showSetsServerIdAndStarts() {
        start();
        // The server_id player metadata is set before the idle, joined from the user id, the
        // location and the last argument; the show then reports 5, 0 and 1 for shop.
        UnityAds.ShowIncentivized("p", "shop", "c");
        assertEquals("u|shop|c", new PlayerMetaData(null).get("server_id"));
        Host.idle();
        assertEquals(asList("3 5 0 0  shop", "3 0 0 0  shop", "3 1 0 0  shop"), events());
    }

    @Test
    public void finishAndClickReportTheLocation() {
        start();
        UnityAds.ShowIncentivized("p", "shop", "c");
        Host.idle();
        atlas.Calls.clear();
        // The callbacks receive only the placement p, yet every event names shop, the location
        // from the show. COMPLETED and SKIPPED both report 6 then 4, with 0 and 1 in the next
        // field, and a click reports 3.
        IncentivizedUnityAds.incentivizedUnityAds.onUnityAdsFinish("p", FinishState.COMPLETED);
        IncentivizedUnityAds.incentivizedUnityAds.onUnityAdsFinish("p", FinishState.SKIPPED);
        IncentivizedUnityAds.incentivizedUnityAds.onUnityAdsClick("p");
        assertEquals(asList("3 6 0 0  shop", "3 4 0 0  shop", "3 6 1 0  shop", "3 4 0 0  shop", "3 3 0 0  shop"),
                events());
    }

    @Test
    public void errorsSend2() throws Exception {
        start();
        // Callbacks for a placement that was never shown carry an empty location: a finish with
        // ERROR reports 2 with -3, and a general error reports 2 with 0. Showing while not
        // initialized reports 5 and then 2 for bag.
        IncentivizedUnityAds.incentivizedUnityAds.onUnityAdsFinish("q", FinishState.ERROR);
        IncentivizedUnityAds.incentivizedUnityAds.onUnityAdsError(UnityAdsError.INTERNAL_ERROR, "m");
        Host.field(com.unity3d.ads.UnityAds.class, "initialized").setBoolean(null, false);
        UnityAds.ShowIncentivized("q", "bag", "c");
        Host.idle();
        assertEquals(asList("3 2 -3 0  ", "3 2 0 0  ", "3 5 0 0  bag", "3 2 0 0  bag"), events());
    }
}
