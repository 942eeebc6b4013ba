/*
 * Shows Unity Ads rewarded placements and turns the SDK's listener callbacks into
 * UnityAds.NotifyEvent calls. Configure must run first: it stores the custom id, creates the
 * single listener and the placement-to-location map, and initializes the SDK. ShowIncentivized
 * records which ads location each placement was shown for. The callbacks receive only a placement
 * id, so they look up that location and fall back to an empty string when none is known.
 */
package com.solsatra.adsmanager;

import com.unity3d.ads.mediation.IUnityAdsExtendedListener;
import com.unity3d.ads.metadata.PlayerMetaData;

import java.util.HashMap;

public class IncentivizedUnityAds implements IUnityAdsExtendedListener{

	/**
	 * First part of the server id built in ShowIncentivized.
	 */
	private static String s_userId;
	public static IncentivizedUnityAds incentivizedUnityAds;
	
	/**
	 * Holds only the latest ads location per placement, so a placement shared by several locations
	 * reports its callbacks under the most recent one.
	 */
	private static HashMap<String, String> s_locationsMap;
	
	public static void ShowIncentivized(String placementId, String adsLocation, String customId){
	
			/**
			 * The adsLocation is remembered per placement id,
			 * so that the callbacks of that placement can report it.
			 */
	    String serverId = s_userId+'|'+adsLocation+'|'+customId;	
	    
		if(CheckIncentivizedAdAvailable(placementId))
		{
			// The ready event is sent before the ad is shown.
			UnityAds.NotifyEvent(3, 0, adsLocation);
			JavaUtils.AdsManagerLog("IncentivizedUnityAds.java ", " ShowIncentivized ", 
					"UnityAds : ShowIncentivized - playerMetadata = " + serverId);
			
			// Fill playerMetadata.
			PlayerMetaData playerMetadata = new PlayerMetaData(AdsManager.mainActivity);
			// For example, user "u1", location "shop" and custom id "c2" give "u1|shop|c2". The
			// metadata is committed before UnityAds.show is called.
			playerMetadata.setServerId(serverId);
			playerMetadata.commit();
			
			// The map exists only after Configure; without it the ad is still shown, but no
			// location is recorded.
			if (s_locationsMap != null)
			{
				if (s_locationsMap.containsKey(placementId))
				{
					JavaUtils.AdsManagerLog("IncentivizedUnityAds.java ", " ShowIncentivized ", 
								"Warning: placement id " + placementId + " is used for multiple locations. " +
								"This will generate inconsistencies in callbacks");
				}
				s_locationsMap.put(placementId, adsLocation);
			}
			
			com.unity3d.ads.UnityAds.show(AdsManager.mainActivity, placementId);
			JavaUtils.AdsManagerLog("IncentivizedUnityAds.java ", " ShowIncentivized ", "Loaded ad Unity");
		}
		else
		{
			UnityAds.NotifyEvent(3, 2, adsLocation);
			JavaUtils.AdsManagerLog("IncentivizedUnityAds.java ", "", "AD_NOT_READY");
		}
	}
	
	
	public static boolean CheckIncentivizedAdAvailable(String placementId)
	{
		return com.unity3d.ads.UnityAds.isReady(placementId);
	}
	
	public static void Configure(String gameName, String sdkLocation,
			String customId, boolean testMode, int freqCap, boolean debug) {
		// Calling Configure again replaces the map and drops the locations recorded earlier.
		s_locationsMap = new HashMap<String, String>();
		s_userId = customId;
		incentivizedUnityAds = new IncentivizedUnityAds();
		// Debug mode follows debug, while initialize receives testMode as its test-mode flag.
		com.unity3d.ads.UnityAds.setDebugMode(debug);
		com.unity3d.ads.UnityAds.initialize(AdsManager.mainActivity, gameName, incentivizedUnityAds, testMode);

		JavaUtils.AdsManagerLog("IncentivizedUnityAds.java ", " Configure ", 
				"UnityAds : Initialize- customId = " + s_userId);
		JavaUtils.AdsManagerLog("IncentivizedUnityAds.java ", " UnityAds SDK Version : ", com.unity3d.ads.UnityAds.getVersion());
	}
	
	
	@Override
	public void onUnityAdsPlacementStateChanged(String placementId,
			com.unity3d.ads.UnityAds.PlacementState oldState, com.unity3d.ads.UnityAds.PlacementState newState) {
	}
	
	@Override
	public void onUnityAdsClick(String placementId) {
		String adsLocation = s_locationsMap.get(placementId);
		UnityAds.NotifyEvent(3, 3, adsLocation == null ? "" : adsLocation);
		JavaUtils.AdsManagerLog("IncentivizedUnityAds.java ", " onClicked ", "Unity Incentivized - User clicked on ad");
	}
	
	@Override
	public void onUnityAdsError(com.unity3d.ads.UnityAds.UnityAdsError error, String message) {
		JavaUtils.AdsManagerLog("IncentivizedUnityAds.java ", " onUnityAdsError ", "Unity: Ads_Error " + message);
		// The error code is the enum's ordinal, so it depends on the declaration order of
		// UnityAdsError. No location is sent because this callback carries no placement.
		UnityAds.NotifyEvent(3, 2, error.ordinal(), "");
	}
	
	@Override
	public void onUnityAdsFinish(String placementId, com.unity3d.ads.UnityAds.FinishState result) {
		String adsLocation = s_locationsMap.get(placementId);
		if (adsLocation == null)
		{
			adsLocation = "";
		}
		
		// A completed view sends the reward event with code 0 and then finished. A skipped view
		// sends the reward event with code 1 and then finished. An error sends only event 2 with
		// the reward-fail code. Any other state sends nothing.
		if(result == com.unity3d.ads.UnityAds.FinishState.COMPLETED)
		{
			JavaUtils.AdsManagerLog("IncentivizedUnityAds.java ", " onUnityAdsFinish ", "Unity: Ads_Finished- Reward OK");
			UnityAds.NotifyEvent(3, 6, 0, 0, "", adsLocation);
			UnityAds.NotifyEvent(3, 4, adsLocation);
		}
		else if(result == com.unity3d.ads.UnityAds.FinishState.ERROR)
		{
			JavaUtils.AdsManagerLog("IncentivizedUnityAds.java ", " onUnityAdsFinish ", "Unity: Ads_Error");
			UnityAds.NotifyEvent(3, 2, UnityAds.ADS_UNITYADS_REWARD_FAIL, 0, "", adsLocation);
		}
		else if(result == com.unity3d.ads.UnityAds.FinishState.SKIPPED)
		{
			JavaUtils.AdsManagerLog("IncentivizedUnityAds.java ", " onUnityAdsFinish ", "Unity: Ads_Finished- Reward FAILED");
			UnityAds.NotifyEvent(3, 6, 1, 0, "", adsLocation);
			UnityAds.NotifyEvent(3, 4, adsLocation);
		}
	}
	
	@Override
	public void onUnityAdsStart(String placementId) { 	
		JavaUtils.AdsManagerLog("IncentivizedUnityAds.java ", " onUnityAdsStart ", 
				"Unity: Ads_Started : " + placementId);
		String adsLocation = s_locationsMap.get(placementId);
		UnityAds.NotifyEvent(3, 1, adsLocation == null ? "" : adsLocation);
	}
	
	/**
	 * Readiness is only logged here; ShowIncentivized checks isReady at show time instead.
	 */
	@Override
	public void onUnityAdsReady(String placementId) {
		JavaUtils.AdsManagerLog("IncentivizedUnityAds.java ", " onUnityAdsReady ", 
				"ad is ready : " + placementId);
	}
}
