package com.solsatra.adsmanager;

import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.ads.AdRequest;

import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Static entry point for banner, interstitial and native calls, which it forwards to BannerAdMob,
 * InterstitialAdMob and NativeAdMob. It also keeps user targeting values in static fields.
 */
@SuppressWarnings("WeakerAccess")
public class AdMob {

    /**
     * Targeting values stay null, 0 or false until the matching SendUser method sets them. Each
     * call overwrites the previous value.
     */
    public static Location location = null;
    public static int gender = 0;
    public static Date birthday = null;
    public static boolean isCoopa = false;

    /**
     * Implemented in native code. The ad types used here are 0 banner, 1 interstitial and 2
     * native. The event types, by their log text, are 0 loaded, 1 view, 2 error, 3 clicked, 4
     * finished and 5 request.
     */
    public static native void AdMobNotifyEvent(int AdType, int EventType, int ErrorCode, String sdk_name);

    /**
     * Show banner
     *
     * @param pos_x anchor x
     * @param pos_y anchor y
     * @param anchor which anchor corner
     */
    public static void ShowBanner(int pos_x, int pos_y, int anchor) {
        JavaUtils.AdsManagerLog("AdMob.java ", " ShowBanner ", " (pos_x: " + pos_x + ", pos_y: " + pos_y + ", anchor: " + anchor + ")");
        // The position is stored before the show call so the banner is placed with the new values.
        JavaUtils.SetBannerPositionAndAnchor(pos_x, pos_y, anchor);
        BannerAdMob.ShowBanner();
    }

    /**
     * Load Banner with given ad unit id
     *
     * @param ad_unit_id ad unit id of for banner
     */
    public static void LoadBanner(String ad_unit_id) {
        JavaUtils.AdsManagerLog("AdMob.java ", " LoadBanner ", " " + ad_unit_id);
        BannerAdMob.LoadBanner(ad_unit_id);
        // The request event goes out as soon as the load is queued, before the ad has loaded or
        // failed.
        NotifyEvent(0, 5);
        JavaUtils.AdsManagerLog("AdMob.java ", " LoadBanner ", " Event ADS_REQUEST");
    }

    /**
     * Change Banner
     *
     * @param pos_x anchor x
     * @param pos_y anchor y
     * @param anchor which anchor corner
     */
    public static void ChangeBanner(int pos_x, int pos_y, int anchor) {
        JavaUtils.AdsManagerLog("AdMob.java ", " ChangeBanner ", String.format(" Position: (pos_x: %d, pos_y: %d, anchor: %d)", pos_x, pos_y, anchor));
        BannerAdMob.ChangeBanner(pos_x, pos_y, anchor);
    }

    /**
     * Load Interstitial with given ad unit id
     *
     * @param ad_unit_id ad unit id of for interstitial
     */
    public static void LoadInterstitial(String ad_unit_id) {
        JavaUtils.AdsManagerLog("AdMob.java ", " LoadInterstitial ", " " + ad_unit_id);
        InterstitialAdMob.LoadInterstitial(ad_unit_id);
        NotifyEvent(1, 5);
        JavaUtils.AdsManagerLog("AdMob.java ", " LoadInterstitial ", "Event ADS_REQUEST");
    }

    /**
     * Show Interstitial
     */
    public static void ShowInterstitial() {
        JavaUtils.AdsManagerLog("AdMob.java ", " ShowInterstitial ", "");
        InterstitialAdMob.ShowInterstitial();
    }

    /**
     * Load native ad from given sdkLocation and adsLocation
     *
     * @param sdkLocation sdkLocation to load ads
     * @param adsLocation adsLocation to load ads
     */
    public static void LoadNative(String sdkLocation, String adsLocation) {
        JavaUtils.AdsManagerLog("AdMob.java ", " LoadNative ", " sdkLocation : " + sdkLocation + " , " + "adsLocation : " + adsLocation);
        NativeAdMob.LoadNative(sdkLocation, adsLocation);
        NotifyEvent(2, 5);
        JavaUtils.AdsManagerLog("AdMob.java ", " LoadNative ", "Event ADS_REQUEST");
    }

    /**
     * Show native
     *
     * @param size_x    size x
     * @param size_y    size y
     * @param pos_x     anchor x
     * @param pos_y     anchor y
     * @param ads_Align align situation
     */
    public static void ShowNative(int size_x, int size_y, int pos_x, int pos_y, String ads_Align) {
        JavaUtils.AdsManagerLog("AdMob.java ", " ShowNative ", "(size_x: " + size_x + ", size_y: " + size_y + ", pos_x: " + pos_x + ", pos_y: " + pos_y + ", layout: " + ads_Align);
        NativeAdMob.ShowNative(size_x, size_y, pos_x, pos_y, ads_Align);
    }

    /**
     * Change Native Position
     *
     * @param posX anchor x
     * @param posY anchor y
     */
    public static void ChangeNative(int posX, int posY) {
        JavaUtils.AdsManagerLog("AdMob.java ", " ChangeNative ", " Position: (pos_x: " + posX + ", pos_y: " + posY + ")");
        NativeAdMob.ChangeNative(posX, posY);
    }

    /**
     * Hide banner
     */
    public static void HideBanner() {
        JavaUtils.AdsManagerLog("AdMob.java ", " HideBanner ", "");
        BannerAdMob.HideBanner();
    }

    /***
     * Hide native
     */
    public static void HideNative() {
        JavaUtils.AdsManagerLog("AdMob.java ", " HideNative ", "");
        NativeAdMob.HideNative();
    }

    /**
     * errorCode defaults to 0 and message to an empty string in the shorter overloads.
     */
    public static void NotifyEvent(int adsType, int eventType, int errorCode) {
        AdMobNotifyEvent(adsType, eventType, errorCode, "");
    }

    public static void NotifyEvent(int adsType, int eventType) {
        AdMobNotifyEvent(adsType, eventType, 0, "");
    }

    public static void NotifyEvent(int adsType, int eventType, int errorCode, String message) {
        AdMobNotifyEvent(adsType, eventType, errorCode, message);
    }


    /**
     * @param longitude
     * @param latitude
     * @brief Store the user location.
     */
    public static void SendUserLocation(double longitude, double latitude) {
        JavaUtils.AdsManagerLog("AdMob.java ", " SendUserLocation ", " longitude = " + longitude + ", latitude =  " + latitude);
        // Each call replaces the stored Location with a new one tagged with the "network"
        // provider.
        location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLongitude(longitude);
        location.setLatitude(latitude);
    }

    /**
     * @param _gender
     * @brief Store the user gender MALE or FEMALE
     */
    public static void SendUserGender(int _gender) {
        // 1 maps to male and 2 to female. Any other value, including 0 and negatives, maps to
        // unknown.
        if (_gender == 1) {
            JavaUtils.AdsManagerLog("AdMob.java ", " SendUserGender ", " gender = MALE");
            gender = AdRequest.GENDER_MALE;
        } else if (_gender == 2) {
            JavaUtils.AdsManagerLog("AdMob.java ", " SendUserGender ", " gender = FEMALE");
            gender = AdRequest.GENDER_FEMALE;
        } else {
            JavaUtils.AdsManagerLog("AdMob.java ", " SendUserGender ", " gender = UNKNOWN");
            gender = AdRequest.GENDER_UNKNOWN;
        }
    }


    /**
     * @param year
     * @param month
     * @param day
     * @brief Store the user birthday
     */
    public static void SendUserBirthday(int year, int month, int day) {
        // Calendar months are 0-based, so the 1-based month is shifted. For example, (2000, 1, 15)
        // gives 15 January 2000 at local midnight. The calendar is lenient, so month 13 rolls over
        // into the next year.
        birthday = new GregorianCalendar(year, month - 1, day).getTime();
        JavaUtils.AdsManagerLog("AdMob.java ", " SendUserBirthday ", " birthday = " + birthday.toString());
    }

    /**
     * @param _coopa
     * @brief Store the user coopa info
     */
    public static void SendUserCoopa(boolean _coopa) {
        // Stored only; nothing in this class reads it.
        isCoopa = _coopa;
        JavaUtils.AdsManagerLog("AdMob.java ", " SendUserCoopa ", " AdMob: isCoopa = " + _coopa);
    }

}
