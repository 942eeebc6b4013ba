/*
 * Bridges the Unity Ads SDK to native code. Configure initializes the SDK with one listener
 * instance and resets the shared static state. Each Show method records its request in
 * locationsMap, keyed by SDK placement id, and then asks the SDK to show the ad. The SDK callbacks
 * look the placement up again to report view, click, finish and reward events for the original
 * location through the native UnityAdsNotifyEvent. Configure must run before any Show call or
 * callback, because the map and server id are only set there. showState records which kind of ad
 * was last shown so that SDK errors are reported against that ad type.
 */
package com.solsatra.adsmanager;

import com.unity3d.ads.UnityAds;
import com.unity3d.ads.mediation.IUnityAdsExtendedListener;
import com.unity3d.ads.metadata.PlayerMetaData;

import java.util.HashMap;

class UnityAdsManager implements IUnityAdsExtendedListener {

	private enum UnityState{
		NO_SHOW,
		SHOW_INTERSTITIAL,
		SHOW_INCENTIVISED
	};
	
	/**
	 * Sent as arg1 with the error events raised from onUnityAdsFinish.
	 */
	private static int defaultErrorCode = -3;
	
	private static UnityAdsManager instance = null;
	/**
	 * Keyed by SDK placement id. A second request for the same placement overwrites the earlier
	 * entry, so later callbacks report the newer location and ad type.
	 */
	private static HashMap<String, PendingAd> locationsMap = null;
	private static String serverId;
	/**
	 * Set when a show is requested and reset to NO_SHOW in onUnityAdsFinish. It is read only by
	 * onUnityAdsError, to choose the ad type passed to ReportInternalError.
	 */
	private static UnityState showState;

	public static native void ReportInternalError(int type, int error);
	
	public static void NotifyEvent(int adsType, int type, String adsLocation)
	{
		NotifyEvent(adsType, type, 0, 0, "", adsLocation);
	}
	
	public static void NotifyEvent(int adsType, int type, int arg1, String adsLocation)
	{
		NotifyEvent(adsType, type, arg1, 0, "", adsLocation);
	}
	
	/**
	 * All event notifications pass through here. The shorter overloads fill arg1 and arg2 with 0
	 * and message with an empty string.
	 */
	public static void NotifyEvent(int adsType, int type, int arg1, int arg2, String message, String adsLocation)
	{
		UnityAdsNotifyEvent(adsType, type, arg1, arg2, message, adsLocation);
	}
	
	private static native void UnityAdsNotifyEvent(int adsType, int type, int arg1, int arg2, String message, String adsLocation);
	
	public static void Configure(String gameId, String server_id, boolean enableDebug, boolean testModeEnabled)
	{
		UnityAds.setDebugMode(enableDebug);
		
		if(testModeEnabled)
		{
			JavaUtils.AdsManagerLogInfo("UnityAdsManager.java", "Configure", "UNITY TEST ADS ENABLED!");
		}
		
		// Initiate the ads
		instance = new UnityAdsManager();
		// The SDK delivers its callbacks to this instance, which is why it is created just before
		// initialize.
		UnityAds.initialize(AdsManager.activity, gameId, instance, testModeEnabled);
		JavaUtils.AdsManagerLogInfo("UnityAdsManager.java", "Configure", "UnityAds SDK version " + UnityAds.getVersion());
		
		// Set up the params
		UnityAdsManager.serverId = server_id;
		// The map and state are replaced on every call, so configuring again drops any placements
		// recorded by earlier shows.
		locationsMap = new HashMap<String, PendingAd>();
		showState = UnityState.NO_SHOW;
	}
	
	public static void ShowInterstitial(String sdkLocation, String adsLocation, String sid)
	{
		// Notify request
		JavaUtils.AdsManagerLog("UnityAdsManager.java", "ShowInterstitial", "Notify Event ADS_REQUEST");
		// The request event is sent before the readiness check, so every call reports a request
		// even when it ends in an error event.
		NotifyEvent(1, 5, adsLocation);
		JavaUtils.AdsManagerLogInfo("UnityAdsManager.java", "ShowInterstitial", "adsLocation = (" + adsLocation + "), sdkLocation = (" + sdkLocation + ")");
		
		// Check if loaded
		if(UnityAds.isReady(sdkLocation))
		{
			// Notify loaded
			JavaUtils.AdsManagerLogInfo("UnityAdsManager.java", "ShowInterstitial", "Notify Event ADS_LOADED");
			NotifyEvent(1, 0, adsLocation);
			
			// Show ad
			if (locationsMap != null)
			{
				// Check if placement already exists
				if(locationsMap.containsKey(sdkLocation))
				{
					JavaUtils.AdsManagerLogWarning("UnityAdsManager.java", "ShowInterstitial", 
							"Placement id " + sdkLocation + " " + "is used for multiple locations. This will generate inconsistencies in callbacks");
				}
				
				// Add location to current notification list
				PendingAd place = new PendingAd(adsLocation, sdkLocation, 1);
				// Stored before show so that onUnityAdsStart, onUnityAdsClick and onUnityAdsFinish
				// can map the placement back to adsLocation and ad type 1.
				locationsMap.put(sdkLocation, place);

				//Show Interstitial ad
				UnityAds.show(AdsManager.activity, sdkLocation);
				showState = UnityState.SHOW_INTERSTITIAL;
			}
			else
			{
				// Notify error
				JavaUtils.AdsManagerLogError("UnityAdsManager.java", "ShowInterstitial", "s_locationsMap is null");
				JavaUtils.AdsManagerLogInfo("UnityAdsManager.java", "ShowInterstitial", "Notify Event ADS_ERROR");
				NotifyEvent(1, 2, adsLocation);
			}
		}
		else
		{
			// Notify error
			JavaUtils.AdsManagerLogError("UnityAdsManager.java", "ShowInterstitial", "Unity ad not available");
			JavaUtils.AdsManagerLogInfo("UnityAdsManager.java", "ShowInterstitial", "Notify Event ADS_ERROR");
			NotifyEvent(1, 2, adsLocation);
		}
	}
	
	public static void ShowIncentivized(String sdkLocation, String adsLocation, String sid)
	{
		// Notify request
		JavaUtils.AdsManagerLog("UnityAdsManager.java", "ShowIncetivized", "Notify Event ADS_REQUEST");
		NotifyEvent(3, 5, adsLocation);
		JavaUtils.AdsManagerLogInfo("UnityAdsManager.java", "ShowIncentivized", "adsLocation = (" + adsLocation + "), sdkLocation = (" + sdkLocation + ")");		
		
		// Check if loaded
		if (UnityAds.isReady(sdkLocation))
		{
			// Notify loaded
			JavaUtils.AdsManagerLogInfo("UnityAdsManager.java", "ShowIncentivized", "Notify Event ADS_LOADED");
			NotifyEvent(3, 0, adsLocation);
			
			// Show ad
			if (locationsMap != null)
			{
				// Check if placement already exists
				if(locationsMap.containsKey(sdkLocation))
				{
					JavaUtils.AdsManagerLogWarning("UnityAdsManager.java", "ShowIncentivized", 
							"Placement id " + sdkLocation + " " + "is used for multiple locations. This will generate inconsistencies in callbacks");
				}

				// Add location to current notification list
				PendingAd place = new PendingAd(adsLocation, sdkLocation, 3);
				locationsMap.put(sdkLocation, place);
				
				// Set sid
				String serverSid = serverId + "|" + sdkLocation + "|" + sid;
				JavaUtils.AdsManagerLogInfo("UnityAdsManager.java", "ShowIncentivized", "sid = (" + serverSid + ")");
				
				PlayerMetaData playerMetaData = new PlayerMetaData(AdsManager.activity);
				playerMetaData.setServerId(serverSid);
				playerMetaData.commit();
				
				// Show incentivized ad
				UnityAds.show(AdsManager.activity, sdkLocation);
				showState = UnityState.SHOW_INCENTIVISED;
			}
			else
			{
				// Notify error
				JavaUtils.AdsManagerLogError("UnityAdsManager.java", "ShowIncentivized", "s_locationsMap is null");
				JavaUtils.AdsManagerLogInfo("UnityAdsManager.java", "ShowIncentivized", "Notify Event ADS_ERROR");
				NotifyEvent(3, 2, adsLocation);
			}
		}
		else
		{
			// Notify error
			ReportInternalError(3, 11111);
			JavaUtils.AdsManagerLogError("UnityAdsManager.java", "ShowIncentivized", "Unity ad not available");
			JavaUtils.AdsManagerLogInfo("UnityAdsManager.java", "ShowIncentivized", "Notify Event ADS_ERROR");
			NotifyEvent(3, 2, adsLocation);
		}
	}
	
	/**
	 * Only asks the SDK whether the placement is ready. adsType is not used, and no events are
	 * sent.
	 */
	public static boolean CheckAdAvailable(String location, int adsType)
	{
		boolean adAvailable = UnityAds.isReady(location);
		if (!adAvailable)
		{
			JavaUtils.AdsManagerLogWarning("UnityAdsManager.java", "CheckAdAvailable", "UnityAds isReady returned false for sdkLocation = (" + location + ")");
		}
		return adAvailable;
	}
	
	public static void onPause()
	{
		
	}
	
	public static void onResume()
	{
		
	}
	
	@Override
	public void onUnityAdsPlacementStateChanged(String placementId, UnityAds.PlacementState oldState, UnityAds.PlacementState newState) 
	{
		
	}

	@Override
	public void onUnityAdsReady(String placementId) 
	{
		JavaUtils.AdsManagerLogInfo("UnityAdsManager.java", "onUnityAdsReady", placementId + "");
	}

	@Override
	public void onUnityAdsStart(String sdkLocation) 
	{
		// If the placement was never recorded, the view is reported as ad type 3 with an empty
		// location.
		PendingAd place = locationsMap.get(sdkLocation);
		if(place == null) {
			JavaUtils.AdsManagerLogError("UnityAdsManager.java", "onUnityAdsStart", "location NULL");
			JavaUtils.AdsManagerLogInfo("UnityAdsManager.java", "onUnityAdsStart", "Notify Event ADS_VIEW");
			NotifyEvent(3, 1, "");
		}
		else{
			JavaUtils.AdsManagerLogInfo("UnityAdsManager.java", "onUnityAdsStart", "Notify Event ADS_VIEW");
			NotifyEvent(place.adType, 1, place.adsLocation);
		}
	}

	@Override
	public void onUnityAdsFinish(String sdkLocation, UnityAds.FinishState result) {
	
		PendingAd place = locationsMap.get(sdkLocation);
			
		// Reset before any branch, so a later SDK error is not reported against this ad.
		showState = UnityState.NO_SHOW;
		if(place == null) {
			JavaUtils.AdsManagerLogError("UnityAdsManager.java", "onUnityAdsFinish", "location == null");
			JavaUtils.AdsManagerLogInfo("UnityAdsManager.java ", "onUnityAdsFinish", "Notify Event ADS_ERROR");
			// With no recorded placement, the finish is reported as a type 3 error with
			// defaultErrorCode and an empty location, whatever the FinishState.
			NotifyEvent(3, 2, defaultErrorCode, 0, "", "");
		}
		else
		{
			if(result == UnityAds.FinishState.COMPLETED)
			{
				JavaUtils.AdsManagerLogInfo("UnityAdsManager.java ", "onUnityAdsFinish", "FinishState.COMPLETED");
				// Only type 3 ads get a reward event, and it is sent before the finished event.
				if(place.adType == 3) {
					// Incetivized have to notify reward
					JavaUtils.AdsManagerLogInfo("UnityAdsManager.java ", "onUnityAdsFinish", "Notify Event ADS_REWARD");
					NotifyEvent(place.adType, 6, 0, 0, "", place.adsLocation);
				}
				// and then notify finished
				JavaUtils.AdsManagerLogInfo("UnityAdsManager.java ", "onUnityAdsFinish", "Notify Event ADS_FINISHED");
				NotifyEvent(place.adType, 4, place.adsLocation);
			}
			else if(result == UnityAds.FinishState.ERROR) {
				JavaUtils.AdsManagerLogError("UnityAdsManager.java", "onUnityAdsFinish", "FinishState.ERROR");
				JavaUtils.AdsManagerLogInfo("UnityAdsManager.java ", "onUnityAdsFinish", "Notify Event ADS_ERROR");
				// An error finish sends only the error event, with no finished event after it.
				NotifyEvent(place.adType, 2, defaultErrorCode, 0, "", place.adsLocation);
			}
			else if(result == UnityAds.FinishState.SKIPPED) {
				JavaUtils.AdsManagerLogError("UnityAdsManager.java", "onUnityAdsFinish", "FinishState.SKIPPED");
				if(place.adType == 3)
				{
					// Notify reward
					JavaUtils.AdsManagerLogInfo("UnityAdsManager.java ", "onUnityAdsFinish", "Notify Event ADS_REWARD");
					// A skipped rewarded ad still sends the reward event, but with arg1 set to 1
					// where a completed one sends 0. It is then followed by the same finished
					// event as the completed case.
					NotifyEvent(3, 6, 1, 0, "", place.adsLocation);
				}
				// Notify close code
				JavaUtils.AdsManagerLogInfo("UnityAdsManager.java ", "onUnityAdsFinish", "Notify Event ADS_FINISHED");
				NotifyEvent(place.adType, 4, place.adsLocation);
			}
		}
	}

	@Override
	public void onUnityAdsError(UnityAds.UnityAdsError error, String message) 
	{
		JavaUtils.AdsManagerLogError("UnityAdsManager.java ", "onUnityAdsError", "UnityAds error code " + error + " and message " + message);
		if(showState == UnityState.SHOW_INTERSTITIAL)
		{
			// The SDK error enum's ordinal is passed as the error code. When no show is recorded,
			// nothing is reported beyond the log.
			ReportInternalError(1, error.ordinal());
		}
		else if(showState == UnityState.SHOW_INCENTIVISED)
		{
			ReportInternalError(3, error.ordinal());
		}
	}

	@Override
	public void onUnityAdsClick(String sdkLocation) 
	{
		// Same fallback as onUnityAdsStart: an unknown placement reports the click as ad type 3
		// with an empty location.
		PendingAd place = locationsMap.get(sdkLocation);
		if(place == null)
		{
			JavaUtils.AdsManagerLogError("UnityAdsManager.java", "onUnityAdsClick", "location NULL");
			JavaUtils.AdsManagerLogInfo("UnityAdsManager.java", "onUnityAdsClick", "Notify Event ADS_CLICKED");
			NotifyEvent(3, 3, "");
		}
		else
		{
			JavaUtils.AdsManagerLog("UnityAdsManager.java", "onUnityAdsClick", "Notify Event ADS_CLICKED");
			NotifyEvent(place.adType, 3, place.adsLocation);
		}
	}
}
