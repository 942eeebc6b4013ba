/*
 * Entry point for IronSource ads. Configure creates the listener objects, registers the
 * interstitial and rewarded ones plus a log listener, and sets the user id before init. The other
 * static calls forward to the interstitial, rewarded and banner classes. Every event, from this
 * class or its listeners, flows through NotifyEvent into the native IronSourceNotifyEvent.
 */
package com.solsatra.adsmanager;

import com.ironsource.mediationsdk.IronSource;

public class IronSourceAds {
    public static InterstitialIronSource interstitialIS;
    public static IncentivizedIronSource incentivizedIS;
    public static BannerIronSource bannerIS;

    public static void Configure(String appID, String zoneIDs, String customId) {
        JavaUtils.AdsManagerLog("IronSourceAds.java ", " Configure ", "Configure IronSource. appID: " + appID + " zoneIDs: " + zoneIDs + " customId: " + customId);

        // Each Configure call replaces the listener instances stored in these static fields and
        // registers the new ones.
        interstitialIS = new InterstitialIronSource();
        incentivizedIS = new IncentivizedIronSource();
        bannerIS = new BannerIronSource();
        IronSource.setInterstitialListener(interstitialIS);
        IronSource.setRewardedVideoListener(incentivizedIS);
        IronSource.setLogListener(new IronSourceLogListener());
        // The same customId is given both to the SDK as its user id and to IncentivizedIronSource,
        // so rewarded flows see the value Configure received.
        IronSource.setUserId(customId);
        IncentivizedIronSource.SetCustomID(customId);
        // init runs last so the listeners and user id are already set before the SDK starts.
        IronSource.init(AdsManager.mainActivity, appID);
    }

    public static void ShowIncentivized(String sdkLocation, String adsLocation, String customId) {
        JavaUtils.AdsManagerLog("IronSourceAds.java ", " ShowIncentivized ", "");
        IncentivizedIronSource.ShowIncentivized(sdkLocation, adsLocation, customId);
    }

    /**
     * Availability comes straight from IncentivizedIronSource; this class keeps no state of its
     * own about it.
     */
    public static boolean CheckIncentivizedAdAvailable(String sdkLocation) {
        return IncentivizedIronSource.CheckIncentivizedAdAvailable(sdkLocation);
    }

    public static void LoadBanner(String sdkLocation, String adsLocation) {
        JavaUtils.AdsManagerLog("IronSourceAds.java ", " LoadBanner ", sdkLocation);
        BannerIronSource.LoadBanner(sdkLocation);
    }

    public static void ShowBanner(String sdkLocation, String adsLocation, int horizontalGravity, int verticalGravity, int yOffset) {
        JavaUtils.AdsManagerLog("IronSourceAds.java ", " ShowBanner ", sdkLocation);
        BannerIronSource.ShowBanner(sdkLocation);
    }

    public static void HideBanner() {
        JavaUtils.AdsManagerLog("IronSourceAds.java ", " HideBanner ", "HideBanner");
        BannerIronSource.HideBanner();
    }

    public static void LoadInterstitial(String sdkLocation, String adsLocation) {
        JavaUtils.AdsManagerLog("IronSourceAds.java ", " LoadInterstitial ", "");
        InterstitialIronSource.LoadInterstitial(sdkLocation, adsLocation);
    }

    public static void ShowInterstitial(String sdkLocation, String adsLocation) {
        JavaUtils.AdsManagerLog("IronSourceAds.java ", " ShowInterstitial ", "");
        InterstitialIronSource.ShowInterstitial(sdkLocation, adsLocation);
    }

    /**
     * Pause and Resume are instance methods, unlike the rest of this class, so callers need an
     * IronSourceAds object to reach them.
     */
    public void Pause() {
        IronSource.onPause(AdsManager.mainActivity);
    }

    public void Resume() {
        IronSource.onResume(AdsManager.mainActivity);
    }

    /**
     * Short form: fills arg1 and value with 0 and the message with a single space, e.g.
     * NotifyEvent(1, "z", 4, "menu") sends (1, "z", 4, 0, 0, " ", "menu").
     */
    public static void NotifyEvent(int adsType, String zone, int event, String loc) {
        IronSourceNotifyEvent(adsType, zone, event, 0, 0, " ", loc);
    }

    public static void NotifyEvent(int adsType, String zone, int event, int arg1, int value, String msg, String loc) {
        IronSourceNotifyEvent(adsType, zone, event, arg1, value, msg, loc);
    }
    /**
     * Declared native, so every event goes through JNI; calling it before the native library that
     * provides it is loaded throws UnsatisfiedLinkError.
     */
    private static native void IronSourceNotifyEvent(int adsType, String zone, int event, int arg1, int value, String msg, String loc);
}
