/*
 * Bridges Vungle rewarded video to the ads layer through Vungle.NotifyEvent, and every event it
 * sends uses ad type 3. Configure posts SDK setup onto AdsManager.parentViewGroup.
 * LoadIncentivized and ShowIncentivized then drive the shared static VunglePub. The listener
 * callbacks turn SDK zone ids back into ads locations through SDKLocationToAdsLocationMap. Only
 * LoadIncentivized fills that map, so a zone never loaded through it reports an empty ads
 * location.
 */
package com.solsatra.adsmanager;

import com.vungle.publisher.AdConfig;
import com.vungle.publisher.VungleAdEventListener;
import com.vungle.publisher.VungleInitListener;
import com.vungle.publisher.VunglePub;

import java.util.HashMap;

public class IncentivizedVungle implements VungleAdEventListener, VungleInitListener {

	public static VunglePub s_vunglePub;
	public static String s_userId;
	/**
	 * Maps each Vungle zone id to the ads location it was last loaded for; loading the same zone
	 * again with another ads location overwrites the entry.
	 */
	public static HashMap<String /*Vungle location*/, String /*Ads Manager location*/> SDKLocationToAdsLocationMap;
    public static IncentivizedVungle s_incentivizedVungle;

	/**
	 * Each construction replaces the static map with an empty one, dropping every mapping recorded
	 * before it.
	 */
	public IncentivizedVungle() {
		SDKLocationToAdsLocationMap = new HashMap<String, String>();
	}

	public static void Configure(String appID, String zones, String customId){
		// Zones arrive as one string split on single spaces, e.g. "zoneA zoneB" gives {"zoneA",
		// "zoneB"}; two spaces in a row give an empty zone id.
		final String[] locations = zones.split(" ");
		// Without the parent view group nothing is posted or logged, so the SDK stays
		// unconfigured.
		if(AdsManager.parentViewGroup != null){
			AdsManager.parentViewGroup.post(new VungleConfigurer(appID, customId, locations));
			JavaUtils.AdsManagerLog("IncentivizedVungle.java ", " Vungle SDK Version : ", VunglePub.VERSION);
		}
	}

	public static void LoadIncentivized(String sdkLocation, String adsLocation) {
		JavaUtils.AdsManagerLog("IncentivizedVungle.java ", " LoadIncentivized ", "sdkLocation=" + sdkLocation + " adsLocation=" + adsLocation);

		if (s_vunglePub != null) {
			// The mapping is stored before either branch, so callbacks for this zone can resolve
			// its ads location even when the ad was already loaded.
			SDKLocationToAdsLocationMap.put(sdkLocation, adsLocation);
			
			if(CheckIncentivizedAdAvailable(sdkLocation)){
				JavaUtils.AdsManagerLog("IncentivizedVungle.java ", " LoadIncentivized ", "Ad is already loaded.");
				// Reports code 0 at once, the same code onAdAvailabilityUpdate sends when a zone
				// becomes available, so callers get one signal either way.
				Vungle.NotifyEvent(3, sdkLocation, 0, 0, 0, "", adsLocation);
			}
			else {
				JavaUtils.AdsManagerLog("IncentivizedVungle.java ", " LoadIncentivized ", "Ad will load on " + sdkLocation);
				s_vunglePub.loadAd(sdkLocation);
			}
		}
		else
			JavaUtils.AdsManagerLog("IncentivizedVungle.java ", " LoadIncentivized ", "Vungle instance is NULL!!!");
	}

	public static void ShowIncentivized(String sdkLocation, String adsLocation, String customId){
		JavaUtils.AdsManagerLog("IncentivizedVungle.java ", " ShowIncentivized ", "on sdkLocation= " + sdkLocation + " and adsLocation= " + adsLocation + " with uuid " + customId);
		// Code 5 is sent before availability is checked, so it comes before both the play and the
		// code 2 sent on failure below.
		Vungle.NotifyEvent(3, sdkLocation, 5, adsLocation);
		if (CheckIncentivizedAdAvailable(sdkLocation)) {
            // For example s_userId "u1", adsLocation "menu" and customId "abc" give "u1|menu|abc";
            // a null part is joined as the text "null".
            String userIDPlusAdsLocationPlusCustomID = s_userId + "|" + adsLocation + "|" + customId;
            // s_vunglePub is non-null here because CheckIncentivizedAdAvailable returns false
            // whenever it is null.
            AdConfig globalConf = s_vunglePub.getGlobalAdConfig();
            globalConf.setIncentivizedUserId(userIDPlusAdsLocationPlusCustomID);
           JavaUtils.AdsManagerLog("IncentivizedVungle.java ", " ShowIncentivized ", "CustomID : " + s_userId );
			s_vunglePub.playAd(sdkLocation, globalConf);
		} else {
			JavaUtils.AdsManagerLog("IncentivizedVungle.java ", " ShowIncentivized ", "CheckIncentivizedAdAvailable returned false on " + sdkLocation);
			Vungle.NotifyEvent(3, sdkLocation, 2, adsLocation);
		}
	}
	
	public static boolean CheckIncentivizedAdAvailable(String sdkLocation){
		// Stays false while Vungle is not configured, which sends ShowIncentivized down its
		// failure branch.
		boolean available = false;
		if(s_vunglePub != null) {
			JavaUtils.AdsManagerLog("IncentivizedVungle.java ", "CheckIncentivizedAdAvailable ", Boolean.toString((s_vunglePub.isAdPlayable(sdkLocation))) + " " + sdkLocation);

			available = s_vunglePub.isAdPlayable(sdkLocation);
		}
		
		return available;
	}
	
	public static void HideIncentivized(){
		JavaUtils.AdsManagerLog("IncentivizedVungle.java ", " HideIncentivized ", "HideIncentivized(Vungle)");
	}
	
	//VungleAdEventListener methods
	@Override
	public void onAdAvailabilityUpdate(String zoneId, boolean available) {
		// A null zone id becomes "", so the map lookup, the log and the events all use an empty
		// key instead.
		zoneId = (zoneId == null) ? "" : zoneId;
		JavaUtils.AdsManagerLog("IncentivizedVungle.java ", " onAdAvailabilityUpdate ", "Vungle Incentivized onAdAvailabilityUpdate " + zoneId + " " + available);
		String adsLocation = SDKLocationToAdsLocationMap.get(zoneId) == null ? "" : SDKLocationToAdsLocationMap.get(zoneId);
		if(available)
			Vungle.NotifyEvent(3, zoneId, 0, 0, 0, "", adsLocation);
		else
			Vungle.NotifyEvent(3, zoneId, 8, 0, 0, "", adsLocation);
	}

	@Override
	public void onAdStart(String zoneId) {
		zoneId = (zoneId == null) ? "" : zoneId;
		JavaUtils.AdsManagerLog("IncentivizedVungle.java ", " onAdStart ", "sdkLocation=" + zoneId);
		String adsLocation = SDKLocationToAdsLocationMap.get(zoneId);
		adsLocation = (adsLocation == null) ? "" : adsLocation;
		Vungle.NotifyEvent(3, zoneId, 1, adsLocation);
	}

	@Override
	public void onAdEnd(String zoneId, boolean wasSuccessfulView, boolean wasCallToActionClicked) {
		zoneId = (zoneId == null) ? "" : zoneId;
		JavaUtils.AdsManagerLog("IncentivizedVungle.java ", " onAdEnd ", "sdkLocation = " + zoneId + " wasSuccessfulView = " + Boolean.toString(wasSuccessfulView) + " wasCallToActionClicked = " + Boolean.toString(wasCallToActionClicked));
		
		String adsLocation = SDKLocationToAdsLocationMap.get(zoneId);
		adsLocation = (adsLocation == null) ? "" : adsLocation;
		// Code 6 is always sent, with arg1 0 after a successful view and 1 otherwise, matching the
		// reward OK and reward fail logs.
		if (wasSuccessfulView)
		{
			JavaUtils.AdsManagerLog("IncentivizedVungle.java ", " onAdEnd ", "Vungle Incentivized - reward OK on adsLocation = " + adsLocation);
			Vungle.NotifyEvent(3, zoneId, 6, 0, 0, "", adsLocation);
		}
		else
		{
			JavaUtils.AdsManagerLog("IncentivizedVungle.java ", " onAdEnd ", "Vungle Incentivized - reward fail on adsLocation = " + adsLocation);
			Vungle.NotifyEvent(3, zoneId, 6, 1, 0, "", adsLocation);
		}
		if (wasCallToActionClicked)
		{
			JavaUtils.AdsManagerLog("IncentivizedVungle.java ", " onAdEnd ", "Vungle Incentivized - User clicked on ad on adsLocation = " + adsLocation);
			Vungle.NotifyEvent(3, zoneId, 3, adsLocation);
		}
		
		// Code 4 is sent last in every case, after the reward result and any click code 3.
		Vungle.NotifyEvent(3, zoneId, 4, adsLocation);
	}

	@Override
	public void onUnableToPlayAd(String zoneId, String reason) {
		zoneId = (zoneId == null) ? "" : zoneId;
		JavaUtils.AdsManagerLog("IncentivizedVungle.java ", " onUnableToPlayAd ", "Vungle Incentivized onUnableToPlayAd on " + zoneId + "for reason: " + reason);
		String adsLocation = SDKLocationToAdsLocationMap.get(zoneId) == null ? "" : SDKLocationToAdsLocationMap.get(zoneId);
		// Play failures from the SDK reuse code 2, the same code ShowIncentivized sends when no ad
		// is playable.
		Vungle.NotifyEvent(3, zoneId, 2, adsLocation);
	}

    //VungleInitListener methods
    @Override
    public void onSuccess() {
        JavaUtils.AdsManagerLog("IncentivizedVungle.java ", " Configure ", "Vungle correctly initialized.");
		// Code 102 goes out with an empty zone and ads location, since initialization belongs to
		// no zone.
		Vungle.NotifyEvent(3, "", 102, "");
    }

    @Override
    public void onFailure(Throwable throwable) {
        // A failure is only logged; no event reaches the ads layer.
        JavaUtils.AdsManagerLog("IncentivizedVungle.java ", " Configure ", "Vungle failed initialization.");
    }

    /**
     * Pause and Resume do nothing until a VunglePub instance exists.
     */
    public static void Pause() {
        if(s_vunglePub != null)
            s_vunglePub.onPause();
    }
	
	public static void Resume() {
		if(s_vunglePub != null)
			s_vunglePub.onResume();
	}
}
