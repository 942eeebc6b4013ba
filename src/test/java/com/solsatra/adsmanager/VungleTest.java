/*
 * Robolectric tests check that Vungle and the shared IncentivizedVungle listener report
 * VungleNotifyEvent strings for rewarded ads, carrying the placement and the location. start()
 * configures with placements "z1 z2" and user id u, idles, then clears the recorded calls so only
 * the test's own events are compared.
 */
package com.solsatra.adsmanager;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.solsatra.Host;
import com.vungle.publisher.VunglePub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VungleTest {
    private static List<String> events() {
        return Host.calls("VungleNotifyEvent");
    }

    private static void start() {
        Host.start();
        Vungle.Configure("app", "z1 z2", "u");
        Host.idle();
        atlas.Calls.clear();
    }

    @Test
    public void configureInitsWithOneListener() throws Exception {
        // Setup is done by hand here so the configure event is kept for the check; that event has
        // an empty placement and 102.
        Host.start();
        Vungle.Configure("app", "z1 z2", "u");
        Host.idle();
        // The listener is registered once, on the VunglePub instance that is also held in
        // s_vunglePub.
        assertSame(VunglePub.getInstance(), IncentivizedVungle.s_vunglePub);
        assertSame(IncentivizedVungle.s_incentivizedVungle, Host.field(VunglePub.class, "eventListener").get(VunglePub.getInstance()));
        assertEquals(asList("3  102 0 0   "), events());
    }

    @Test
    public void loadReportsAvailabilityAndItsLoss() {
        start();
        Vungle.LoadIncentivized("zl", "shop");
        Host.idle();
        // Losing availability for zl reports 8 with the location of the earlier load; the next
        // load of zl then reports with its new location, bag.
        IncentivizedVungle.s_incentivizedVungle.onAdAvailabilityUpdate("zl", false);
        Vungle.LoadIncentivized("zl", "bag");
        assertEquals(asList("3 zl 0 0 0  shop", "3 zl 8 0 0  shop", "3 zl 0 0 0  bag"), events());
    }

    @Test
    public void showSetsIncentivizedUserIdAndPlays() {
        start();
        Vungle.LoadIncentivized("zs", "shop");
        Host.idle();
        atlas.Calls.clear();
        // The incentivized user id is set before the idle, joined from the user id, the location
        // and the last argument.
        Vungle.ShowIncentivized("zs", "shop", "c");
        assertEquals("u|shop|c", VunglePub.getInstance().getGlobalAdConfig().getIncentivizedUserId());
        Host.idle();
        assertEquals(asList("3 zs 5 0 0   shop", "3 zs 1 0 0   shop"), events());
    }

    @Test
    public void endReportsRewardClickThenFinish() {
        start();
        Vungle.LoadIncentivized("ze", "shop");
        Host.idle();
        atlas.Calls.clear();
        // The second argument of onAdEnd picks 0 or 1 in the 6 event, and a true third argument
        // adds a 3 event before the closing 4.
        IncentivizedVungle.s_incentivizedVungle.onAdEnd("ze", true, false);
        IncentivizedVungle.s_incentivizedVungle.onAdEnd("ze", false, true);
        assertEquals(asList("3 ze 6 0 0  shop", "3 ze 4 0 0   shop",
                "3 ze 6 1 0  shop", "3 ze 3 0 0   shop", "3 ze 4 0 0   shop"), events());
    }

    @Test
    public void unableOrNotPlayableSends2() {
        start();
        // Showing a placement that was never loaded reports 5 and then 2 for bag; an
        // unable-to-play callback for an unknown placement reports 2 with an empty location.
        Vungle.ShowIncentivized("never", "bag", "c");
        IncentivizedVungle.s_incentivizedVungle.onUnableToPlayAd("other", "busy");
        Host.idle();
        assertEquals(asList("3 never 5 0 0   bag", "3 never 2 0 0   bag", "3 other 2 0 0   "), events());
    }
}
