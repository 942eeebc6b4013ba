package com.solsatra.adsmanager;

import static android.widget.RelativeLayout.ALIGN_PARENT_BOTTOM;
import static android.widget.RelativeLayout.ALIGN_PARENT_LEFT;
import static android.widget.RelativeLayout.ALIGN_PARENT_RIGHT;
import static android.widget.RelativeLayout.ALIGN_PARENT_TOP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.solsatra.Host;
import com.solsatra.android.library.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdMobTest {
    /**
     * The expected list when no event was recorded.
     */
    private static final List<String> NONE = Collections.emptyList();

    /**
     * The AdMob classes keep their state in static fields that outlive a test, so they are set
     * back to empty here to keep one test's ad out of the next. The calls are cleared again last,
     * so the events that start itself produced are not counted.
     */
    private static Activity start() {
        Activity activity = Host.start();
        BannerAdMob.bannerView = null;
        BannerAdMob.bannerFirstLoad = false;
        InterstitialAdMob.interstitialAd = null;
        NativeAdMob.nativeAdLayout = null;
        NativeAdMob.nativeContentAd = null;
        NativeAdMob.m_loadWasCalled = NativeAdMob.m_showWasCalled = NativeAdMob.m_hideWasCalled = false;
        JavaUtils.nativeAdView = null;
        AdMob.location = null;
        AdMob.gender = 0;
        AdMob.birthday = null;
        AdMob.isCoopa = false;
        atlas.Calls.clear();
        return activity;
    }

    /** The AdMob events since the last call. */
    private static List<String> events() {
        // Reading also clears the calls, so each events() call returns only what happened since
        // the one before.
        List<String> found = Host.calls("AdMobNotifyEvent");
        atlas.Calls.clear();
        return found;
    }

    /**
     * Checks the margins in left, top, right, bottom order, and checks that exactly the listed
     * rules are set to TRUE. For example, a banner that also has ALIGN_PARENT_BOTTOM set fails a
     * check that lists only top and left.
     */
    private static void assertAt(View view, int left, int top, int right, int bottom, int... rules) {
        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) view.getLayoutParams();
        assertEquals(Arrays.asList(left, top, right, bottom),
                Arrays.asList(p.leftMargin, p.topMargin, p.rightMargin, p.bottomMargin));
        int set = 0;
        for (int rule : p.getRules()) {
            // An unset rule reads 0, so only the rules that were set are counted.
            set += rule != 0 ? 1 : 0;
        }
        assertEquals(rules.length, set);
        for (int rule : rules) {
            assertEquals(RelativeLayout.TRUE, p.getRule(rule));
        }
    }

    private static void assertSize(int width, int height, boolean phone) {
        // Checks the banner width and height that JavaUtils computed, and whether it took the
        // screen for a phone.
        assertEquals(Arrays.asList(width, height, phone),
                Arrays.asList(JavaUtils.banner_width, JavaUtils.banner_height, JavaUtils.isPhone));
    }

    @Test
    public void initPutsTheAdsLayoutOnTheOverlayAndSizesTheBanner() {
        Activity activity = start();
        RelativeLayout overlay = new RelativeLayout(activity);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(overlay);

        // Init posts its work, so the overlay stays empty until the looper is idled.
        AdsManager.Init(activity, overlay);
        assertEquals(0, overlay.getChildCount());
        Host.idle();

        assertSame(overlay, AdsManager.relativeLayout.getParent());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, AdsManager.relativeLayout.getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, AdsManager.relativeLayout.getLayoutParams().height);
        // At the default density the banner is 320 by 50, and at xxhdpi it triples to 960 by 150.
        // An xlarge hdpi screen does not count as a phone and gets 1092 by 135. Each start runs
        // Create again, so the sizes are measured again under the new qualifiers.
        assertSize(320, 50, true);
        RuntimeEnvironment.setQualifiers("+xxhdpi");
        start();
        assertSize(960, 150, true);
        RuntimeEnvironment.setQualifiers("+xlarge-hdpi");
        start();
        assertSize(1092, 135, false);
    }

    @Test
    public void bannerLoadsShowsMovesAndHides() {
        start();
        AdMob.LoadBanner("banner-unit");
        // LoadBanner reports code 5 at once, before the request runs; the load result, code 0,
        // arrives only after idling.
        assertEquals(Arrays.asList("0 5 0 "), events());
        Host.idle();
        assertEquals(Arrays.asList("0 0 0 "), events());
        AdView banner = BannerAdMob.bannerView;

        // The show is called twice to check that the second show reuses the same view, with one
        // parent and one set of params, while each show still reports code 1.
        AdMob.ShowBanner(10, 20, 0);
        AdMob.ShowBanner(10, 20, 0);
        Host.idle();
        assertSame(AdsManager.relativeLayout, banner.getParent());
        assertTrue(banner.isShown());
        assertAt(banner, 10, 20, 0, 0, ALIGN_PARENT_TOP, ALIGN_PARENT_LEFT);
        assertEquals(Arrays.asList("0 1 0 ", "0 1 0 "), events());

        // ChangeBanner(-5, -7, 5) ends with a right margin of 5, a bottom margin of 7, and only
        // the right and bottom rules set.
        AdMob.ChangeBanner(-5, -7, 5);
        Host.idle();
        assertAt(banner, 0, 0, 5, 7, ALIGN_PARENT_RIGHT, ALIGN_PARENT_BOTTOM);

        AdMob.HideBanner();
        // HideBanner reports code 4 at once. The banner is destroyed and detached only when the
        // posted task runs, and that adds no second event.
        assertEquals(Arrays.asList("0 4 0 "), events());
        Host.idle();
        assertNull(BannerAdMob.bannerView);
        assertTrue(banner.isDestroyed());
        assertNull(banner.getParent());
        assertEquals(NONE, events());
    }

    @Test
    public void bannerHiddenUnshownFailedOrReloaded() {
        start();
        AdMob.LoadBanner("banner-unit");
        Host.idle();
        events();
        // Hiding a banner that was loaded but never shown reports 4 and then an error with code
        // 100.
        AdMob.HideBanner();
        Host.idle();
        assertEquals(Arrays.asList("0 4 0 ", "0 2 100 "), events());
        assertNull(BannerAdMob.bannerView);

        AdMob.LoadBanner("banner-unit");
        Host.idle();
        AdView banner = BannerAdMob.bannerView;
        events();
        // A failed load destroys the banner; a show and a hide after that report nothing and leave
        // it off the screen.
        new BannerAdMobListener().onAdFailedToLoad(3);
        assertTrue(banner.isDestroyed());
        assertEquals(Arrays.asList("0 2 3 "), events());
        AdMob.ShowBanner(0, 0, 3);
        AdMob.HideBanner();
        Host.idle();
        assertEquals(NONE, events());
        assertNull(banner.getParent());

        AdMob.LoadBanner("banner-unit");
        Host.idle();
        banner = BannerAdMob.bannerView;
        AdMob.ShowBanner(0, 0, 3);
        // Loading again while a banner is shown destroys the old banner and takes it off the
        // screen.
        AdMob.LoadBanner("banner-unit");
        Host.idle();
        assertTrue(banner.isDestroyed());
        assertNull(banner.getParent());
        events();
        BannerAdMobListener listener = new BannerAdMobListener();
        // The listener is driven directly: these four callbacks produce three events.
        listener.onAdLoaded();
        listener.onAdOpened();
        listener.onAdClosed();
        listener.onAdLeftApplication();
        assertEquals(Arrays.asList("0 4 0 ", "0 1 0 ", "0 3 0 "), events());
    }

    @Test
    public void interstitialLoadsShowsAndReports() {
        start();
        // Showing an interstitial before any load does nothing and reports nothing.
        AdMob.ShowInterstitial();
        Host.idle();
        assertEquals(NONE, events());

        AdMob.LoadInterstitial("interstitial-unit");
        assertEquals(Arrays.asList("1 5 0 "), events());
        Host.idle();
        assertEquals(Arrays.asList("1 0 0 "), events());
        AdMob.ShowInterstitial();
        Host.idle();
        assertEquals(Arrays.asList("1 1 0 "), events());

        InterstitialAdMobListener listener = new InterstitialAdMobListener();
        // Leaving the app reports 3, closing reports 4, and a failed load reports 2 with its code.
        listener.onAdLeftApplication();
        listener.onAdClosed();
        listener.onAdFailedToLoad(3);
        assertEquals(Arrays.asList("1 3 0 ", "1 4 0 ", "1 2 3 "), events());
    }

    @Test
    public void nativeLoadsShowsMovesAndHides() {
        start();
        // The second argument is the location that later native events carry: "2 5 0 " from the
        // load call has none, while "2 0 0 menu" includes it.
        AdMob.LoadNative("native-unit", "menu");
        assertEquals(Arrays.asList("2 5 0 "), events());
        Host.idle();
        assertEquals(Arrays.asList("2 0 0 menu"), events());
        NativeContentAd ad = NativeAdMob.nativeContentAd;

        // The arguments are width, height, x, y and layout name: here a 300 by 200 ad at 10, 20
        // from the top left.
        AdMob.ShowNative(300, 200, 10, 20, "native_ad_admob");
        Host.idle();
        RelativeLayout shown = NativeAdMob.nativeAdLayout;
        assertSame(AdsManager.parentViewGroup, shown.getParent());
        assertEquals(Arrays.asList(300, 200), Arrays.asList(shown.getLayoutParams().width, shown.getLayoutParams().height));
        assertAt(shown, 10, 20, 0, 0, ALIGN_PARENT_TOP, ALIGN_PARENT_LEFT);
        // The inflated content view sits inside the shown layout and is bound to the loaded ad,
        // with its title, body, call to action, logo and image filled from that ad.
        NativeContentAdView view = (NativeContentAdView) JavaUtils.nativeAdView;
        assertSame(shown, view.getParent());
        assertSame(ad, view.getNativeAd());
        assertEquals("Test Ad Headline", ((TextView) view.findViewById(R.id.native_ad_title)).getText().toString());
        assertEquals("Test ad body.", ((TextView) view.findViewById(R.id.native_ad_body)).getText().toString());
        assertEquals("Install", ((TextView) view.findViewById(R.id.native_ad_call_to_action)).getText().toString());
        assertSame(view.findViewById(R.id.native_ad_title), view.getHeadlineView());
        assertSame(view.findViewById(R.id.native_ad_body), view.getBodyView());
        assertSame(view.findViewById(R.id.native_ad_call_to_action), view.getCallToActionView());
        assertSame(ad.getLogo().getDrawable(), ((ImageView) view.getLogoView()).getDrawable());
        assertSame(ad.getImages().get(0).getDrawable(), ((ImageView) view.getImageView()).getDrawable());
        assertSame(view.findViewById(R.id.native_ad_media), view.getImageView());
        assertEquals(Arrays.asList("2 1 0 menu"), events());

        AdMob.ChangeNative(15, 40);
        Host.idle();
        assertAt(shown, 15, 40, 0, 0, ALIGN_PARENT_TOP, ALIGN_PARENT_LEFT);
        // A position past the screen is pulled back so the 300 by 200 ad stays on the 320 by 470
        // display: 500, 900 become 20, 270, since 320 − 300 = 20 and 470 − 200 = 270.
        AdMob.ChangeNative(500, 900);
        Host.idle();
        // kept on the 320x470 display
        assertAt(shown, 20, 270, 0, 0, ALIGN_PARENT_TOP, ALIGN_PARENT_LEFT);

        // Hide takes the layout off the screen, clears the field, destroys the ad and reports 4
        // with the location.
        AdMob.HideNative();
        Host.idle();
        assertNull(shown.getParent());
        assertNull(NativeAdMob.nativeAdLayout);
        assertTrue(ad.isDestroyed());
        assertEquals(Arrays.asList("2 4 0 menu"), events());
    }

    @Test
    public void nativeCloseButtonAndUnknownLayout() {
        start();
        AdMob.LoadNative("native-unit", "shop");
        // An unknown layout name shows nothing, whether it comes before or after the load, and
        // reports no show event.
        AdMob.ShowNative(300, 200, 0, 0, "no_such_layout");
        Host.idle();
        AdMob.ShowNative(300, 200, 0, 0, "no_such_layout");
        Host.idle();
        assertEquals(Arrays.asList("2 5 0 ", "2 0 0 shop"), events());
        assertNull(NativeAdMob.nativeAdLayout);

        // A known layout named afterwards shows the ad that loaded earlier.
        AdMob.ShowNative(300, 200, 0, 0, "native_ad_admob");
        Host.idle();
        RelativeLayout shown = NativeAdMob.nativeAdLayout;
        assertEquals(Arrays.asList("2 1 0 shop"), events());
        // The close button inside the layout hides the ad just as HideNative does.
        shown.findViewById(R.id.close_button).performClick();
        Host.idle();
        assertNull(shown.getParent());
        assertEquals(Arrays.asList("2 4 0 shop"), events());
    }

    @Test
    public void nativeShowBeforeLoadAndAfterHide() {
        start();
        AdMob.LoadNative("native-unit", "menu");
        // When the show comes before the load, the listener finishes the show once the ad arrives,
        // so one idle gives loaded and then shown.
        AdMob.ShowNative(300, 200, 0, 0, "native_ad_admob");
        Host.idle();
        assertEquals(Arrays.asList("2 5 0 ", "2 0 0 menu", "2 1 0 menu"), events());
        RelativeLayout shown = NativeAdMob.nativeAdLayout;
        assertSame(AdsManager.parentViewGroup, shown.getParent());

        // Hide and then show within the same idle: the ad is hidden, the show puts nothing up, and
        // a later load does not bring a layout back either.
        AdMob.HideNative();
        AdMob.ShowNative(300, 200, 0, 0, "native_ad_admob");
        Host.idle();
        assertNull(shown.getParent());
        assertNull(NativeAdMob.nativeAdLayout);
        assertEquals(Arrays.asList("2 4 0 menu"), events());
        AdMob.LoadNative("native-unit", "menu");
        Host.idle();
        assertNull(NativeAdMob.nativeAdLayout);
        assertEquals(Arrays.asList("2 5 0 ", "2 0 0 menu"), events());

        // With an older ad kept, a load followed by a show first puts the old ad up ("2 1 0
        // menu"). The new ad then arrives, replaces it and is shown again; the old ad is
        // destroyed, and the parent gains only one layout.
        NativeContentAd old = NativeAdMob.nativeContentAd;
        int children = AdsManager.parentViewGroup.getChildCount();
        AdMob.LoadNative("native-unit", "menu");
        AdMob.ShowNative(300, 200, 0, 0, "native_ad_admob");
        Host.idle();
        assertEquals(Arrays.asList("2 5 0 ", "2 1 0 menu", "2 0 0 menu", "2 1 0 menu"), events());
        assertTrue(old.isDestroyed());
        assertSame(NativeAdMob.nativeContentAd, ((NativeContentAdView) JavaUtils.nativeAdView).getNativeAd());
        assertEquals(children + 1, AdsManager.parentViewGroup.getChildCount());
    }

    @Test
    public void targetingGoesIntoTheNextRequest() {
        start();
        // Longitude comes first, then latitude, as the assertions below read them.
        AdMob.SendUserLocation(13.4, 52.5);
        // Gender 2 maps to female and 1 to male; any other value, such as 7 in the next test, maps
        // to unknown.
        AdMob.SendUserGender(2);
        // The month is one-based here; GregorianCalendar takes it zero-based, so month 1 becomes 0
        // and month 12 becomes 11.
        AdMob.SendUserBirthday(2000, 1, 15);
        // Coopa set to true tags each request for child-directed treatment.
        AdMob.SendUserCoopa(true);
        AdMob.LoadBanner("banner-unit");
        AdMob.LoadInterstitial("interstitial-unit");
        Host.idle();

        // The banner request and the interstitial request both carry all four values, which were
        // set before either load.
        for (AdRequest request : Arrays.asList(BannerAdMob.bannerView.getLastRequest(),
                InterstitialAdMob.interstitialAd.getLastRequest())) {
            assertEquals(13.4, request.getLocation().getLongitude(), 0);
            assertEquals(52.5, request.getLocation().getLatitude(), 0);
            assertEquals(AdRequest.GENDER_FEMALE, request.getGender());
            assertEquals(new GregorianCalendar(2000, 0, 15).getTime(), request.getBirthday());
            assertTrue(request.isTagForChildDirectedTreatment());
        }
    }

    @Test
    public void genderAndBirthdayRules() {
        start();
        AdMob.SendUserGender(1);
        AdMob.SendUserBirthday(1999, 12, 31);
        AdMob.LoadBanner("banner-unit");
        Host.idle();
        // Targeting is read when each request is built, so the gender 7 set between the loads
        // reaches only the interstitial, as unknown.
        AdMob.SendUserGender(7);
        AdMob.LoadInterstitial("interstitial-unit");
        Host.idle();
        AdRequest banner = BannerAdMob.bannerView.getLastRequest();
        assertEquals(AdRequest.GENDER_MALE, banner.getGender());
        assertEquals(new GregorianCalendar(1999, 11, 31).getTime(), banner.getBirthday());
        // start reset the location and Coopa, so this request has no location and no
        // child-directed tag.
        assertNull(banner.getLocation());
        assertFalse(banner.isTagForChildDirectedTreatment());
        assertEquals(AdRequest.GENDER_UNKNOWN, InterstitialAdMob.interstitialAd.getLastRequest().getGender());
    }

    @Test
    public void advertisingIdIsLoggedFromItsOwnThread() throws Exception {
        Activity activity = start();
        String line = "AdsManagerLog JavaUtils.java  LogAdvertisingId  advertising id : "
                + AdvertisingIdClient.getAdvertisingIdInfo(activity).getId();
        JavaUtils.LogAdvertisingId();
        // The id is logged from another thread, so the test polls up to 500 times at 10 ms each,
        // about five seconds, for the log line.
        for (int i = 0; i < 500 && !atlas.Calls.all().contains(line); i++) {
            Thread.sleep(10);
        }
        // Exactly one call is recorded, the log line, and nothing else.
        assertEquals(Collections.singletonList(line), atlas.Calls.all());
    }
}
